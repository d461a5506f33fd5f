/*
 * Single-method callback whose boolean result answers a back-key request.
 */
package com.android.ctrip.gs.ui.base;

public interface OnBackFragmentListener
{
	boolean handleBackPressed();
}
