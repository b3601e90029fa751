/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** What a component is created in: the screen that holds it and the Android context it runs in. */
public interface ComponentContainer {
    Form $form();

    Activity $context();
}
