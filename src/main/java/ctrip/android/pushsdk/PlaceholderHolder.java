/*
 * Empty package-private class with no fields, methods or behavior.
 */
package ctrip.android.pushsdk;

class PlaceholderHolder {}
