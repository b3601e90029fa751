/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime;

/** Hands a component's event to the screen that the component was created with. */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
        return component.form.dispatchEvent(component, eventName, args);
    }
}
