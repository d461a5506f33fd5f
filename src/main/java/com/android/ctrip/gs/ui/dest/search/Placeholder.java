/*
 * Holds one empty, package-private class that has no members.
 */
package com.android.ctrip.gs.ui.dest.search;

class Placeholder {}
