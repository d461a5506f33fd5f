/*
 * Declares an empty class with no fields or methods.
 */
package com.android.ctrip.gs.ui.dest.home.view;

class HomeViewPlaceholder {
}
