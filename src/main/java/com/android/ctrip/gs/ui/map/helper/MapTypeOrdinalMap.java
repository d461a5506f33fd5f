/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.android.ctrip.gs.ui.map.helper;

class MapTypeOrdinalMap {

}
