/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime;

/** The base of a component that has no view of its own. */
public abstract class AndroidNonvisibleComponent {

    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }
}
