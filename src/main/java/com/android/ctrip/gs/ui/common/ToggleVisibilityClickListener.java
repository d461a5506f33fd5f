/*
 * Click handler that shows or hides the fragment's consoleMessage view on each tap.
 */
package com.android.ctrip.gs.ui.common;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {

  final GSWebFragment fragment;

  ToggleVisibilityClickListener(GSWebFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Only GONE counts as hidden, so a VISIBLE or INVISIBLE view is set to GONE.
    if (fragment.consoleMessage.getVisibility() == View.GONE)
      fragment.consoleMessage.setVisibility(View.VISIBLE);
    else
      fragment.consoleMessage.setVisibility(View.GONE);
  }
}
