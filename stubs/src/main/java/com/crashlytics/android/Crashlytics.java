// Stand-in for the Crashlytics kit.
package com.crashlytics.android;

/**
 * Empty, unlike the Crashlytics class, which offers static log and logException methods.
 */
public class Crashlytics {
}
