/*
 * Empty marker interface, implemented by GSTravelsBaseNodeViewModel and so by each view model
 * here.
 */
package com.android.ctrip.gs.ui.travels.interfaces;

public interface GSTravelsIEntity {

}
