/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.android.ctrip.gs.ui.dest.comment;

class SparePlaceholder {
    SparePlaceholder() {
    }
}
