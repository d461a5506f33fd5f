/*
 * Runnable that applies the stored hidden flag to the fragment's navigation bar when the posting
 * handler runs it.
 */
package com.android.ctrip.gs.ui.common.plugins;

class NavBarHiddenTask implements Runnable {
    final H5NavigatePlugin plugin;
    final boolean hidden;

    NavBarHiddenTask(H5NavigatePlugin plugin, boolean hidden) {
        this.plugin = plugin;
        this.hidden = hidden;
    }

    @Override
    public void run() {
        plugin.webFragment.toggleNavBar(hidden);
    }
}
