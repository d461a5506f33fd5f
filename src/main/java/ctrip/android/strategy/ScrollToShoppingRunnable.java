/*
 * Flashes a highlight over the shopping or food group of the contents list. It finds the group's
 * row and its child rows among the attached list children and adds up their measured heights. It
 * then starts mFlashView at the group's screen top, minus the title bar and the status bar.
 */
package ctrip.android.strategy;

import android.view.View;

import ctrip.android.strategy.download.DisplayHelper;
import ctrip.android.strategy.util.ExpandableListHelper;

class ScrollToShoppingRunnable implements Runnable {
    final GSStrategyContentsFragment fragment;

    ScrollToShoppingRunnable(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        int[] location = new int[2];
        int parentPosition = fragment.getShoppingOrFoodPosition();
        // getChildAt covers only attached rows, so a group or child that is off screen yields
        // null, and the resulting exception is caught below.
        int realPosition = ExpandableListHelper.getFlatPositionOffset(fragment.mListView, parentPosition);
        int viewHeight = 0;
        try {
            View parentLayout = fragment.mListView.getChildAt(realPosition);
            parentLayout.getLocationOnScreen(location);
            viewHeight += parentLayout.getMeasuredHeight();
            for (int i = 1; i <= fragment.mListView.getExpandableListAdapter().getChildrenCount(parentPosition); i++) {
                viewHeight += fragment.mListView.getChildAt(realPosition + i).getMeasuredHeight();
            }
            // Example: a row top at 500 px, with 50 dp giving 100 px at density 2 and a 50 px
            // status bar, gives 350.
            int heightWithoutTitle = location[1] - DisplayHelper.toPixelsFromDp(50.0F) - DisplayHelper.getStatusBarHeight();
            fragment.mFlashView.start(heightWithoutTitle, viewHeight, 1000, 4.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
