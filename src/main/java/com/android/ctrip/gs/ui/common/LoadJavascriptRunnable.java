/*
 * Runnable holding a fragment and a script string, evaluated against the fragment's webView when
 * run.
 */
package com.android.ctrip.gs.ui.common;

/** Loads a Javascript snippet in the page. */
class LoadJavascriptRunnable implements Runnable {

    final GSWebFragment fragment;

    final String script;

    LoadJavascriptRunnable(GSWebFragment fragment, String script) {
        this.fragment = fragment;
        this.script = script;
    }

    @Override
    public void run() {
        // The javascript: scheme makes loadUrl run the script in the current page instead of
        // navigating.
        fragment.webView.loadUrl("javascript:" + script);
    }
}
