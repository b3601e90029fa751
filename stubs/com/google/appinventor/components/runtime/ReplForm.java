/* Stand-in for the App Inventor runtime, which no registry serves: only the members that the extensions use. */
package com.google.appinventor.components.runtime;

/** The screen of the live-testing companion app. */
public class ReplForm extends Form {
}
