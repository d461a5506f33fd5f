/*
 * Declares an empty package-private class with no members.
 */
package com.android.ctrip.gs.ui.hotfix;

class HotfixPlaceholder {

}
