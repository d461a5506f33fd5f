/*
 * Smoothly scrolls the V2 home fragment's scroll view back to its top-left corner when run.
 */
package com.android.ctrip.gs.ui.dest.home;

class ScrollToTopRunnable implements Runnable {
  final GSHomeFragmentV2 fragment;
  ScrollToTopRunnable(GSHomeFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.homeViews.scrollView.smoothScrollTo(0, 0);
  }
}
