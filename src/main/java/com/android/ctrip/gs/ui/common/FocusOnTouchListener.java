package com.android.ctrip.gs.ui.common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {

  final GSWebFragment fragment;

  FocusOnTouchListener(GSWebFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(View v, MotionEvent event) {
    // Gives the WebView focus on every touch, so keyboard input goes to the page.
    fragment.webView.requestFocus();
    // Return false so that we do not consume the event and the normal
    // handling of the event by WebView can continue.
    return false;
  }
}
