/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
