package com.android.ctrip.gs.ui.dest.poi;

/**
 * Declares no fields or methods, so its instances carry no state.
 */
class PoiPlaceholder {}
