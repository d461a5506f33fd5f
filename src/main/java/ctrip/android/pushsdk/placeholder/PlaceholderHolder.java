/*
 * Declares an empty public class with no fields or methods.
 */
package ctrip.android.pushsdk.placeholder;

public class PlaceholderHolder {
}
