/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime;

import android.view.View;

/** A visible component: it hands out the view that the screen placed in its layout. */
public class AndroidViewComponent {

    private final View view;

    public AndroidViewComponent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
