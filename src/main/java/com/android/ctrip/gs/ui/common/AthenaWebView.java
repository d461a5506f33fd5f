/*
 * A WebView that, from each of its three constructors, removes the JavaScript interfaces named in
 * javascriptInterfaceNames, so pages loaded into it cannot reach objects registered under those
 * names.
 */
package com.android.ctrip.gs.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AthenaWebView extends WebView {
	public static final String javascriptInterfaceNames[] = new String[] {
    	"searchBoxJavaBridge_", "accessibility", "accessibilityTraversal"
	};

	public AthenaWebView(Context context) {
		super(context);
		removeJavascriptInterfaces();
	}

	public AthenaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		removeJavascriptInterfaces();
	}

	public AthenaWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		removeJavascriptInterfaces();
	}
	
    private void removeJavascriptInterfaces() {
    	// removeJavascriptInterface exists only from API level 11 (HONEYCOMB), so on older devices
    	// the call is skipped and the names stay registered.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            for (String name : javascriptInterfaceNames) {
            	removeJavascriptInterface(name);
            }
    	}
    }
    
}
