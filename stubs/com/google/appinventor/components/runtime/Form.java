/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * The app's screen. It is the container of the components created with it, and the events that
 * EventDispatcher dispatches arrive at dispatchEvent, where a screen subclass handles them.
 */
public class Form extends Activity implements ComponentContainer {

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    /** The screen's handler for a component's event; returns whether it handled it. None by default. */
    public boolean dispatchEvent(Object component, String eventName, Object... args) {
        return false;
    }
}
