/*
 * Empty package-private class that declares no fields and no methods.
 */
package com.android.ctrip.gs.ui.dest.home.country;

class EmptyPlaceholder {}
