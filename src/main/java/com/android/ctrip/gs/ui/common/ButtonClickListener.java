/*
 * Routes clicks on the web fragment's navigation-bar buttons to JavaScript: each button's tag
 * holds the name of a page function, which is passed to callBridgeIfReady with no arguments.
 */
package com.android.ctrip.gs.ui.common;

import android.view.View;

import com.android.ctrip.gs.R;

class ButtonClickListener implements View.OnClickListener {

    final GSWebFragment.NavBarBridge owner;

    ButtonClickListener(GSWebFragment.NavBarBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Each branch matches the view id and requires the fragment's button to exist; every
        // branch except right_btn also requires it to be VISIBLE. A click matching no branch does
        // nothing.
        if (view.getId() == R.id.right_btn2 && owner.fragment.rightButton2 != null && owner.fragment.rightButton2.getVisibility() == View.VISIBLE) {

            String jsFunctionName = (String) owner.fragment.rightButton2.getTag();
            owner.fragment.callBridgeIfReady(jsFunctionName, null);

        } else if (view.getId() == R.id.right_btn1 && owner.fragment.rightButton1 != null && owner.fragment.rightButton1.getVisibility() == View.VISIBLE) {

            String jsFunctionName = (String) owner.fragment.rightButton1.getTag();
            owner.fragment.callBridgeIfReady(jsFunctionName, null);

        } else if (view.getId() == R.id.right_btn && owner.fragment.rightTextButton != null) {

            String jsFunctionName = (String) owner.fragment.rightTextButton.getTag();

            // The tag "more" is reserved: instead of calling the page, it opens the navigation
            // bar's menu through showMoreMenu.
            if (jsFunctionName.equals("more")) {
                owner.showMoreMenu();
            } else {

                owner.fragment.callBridgeIfReady(jsFunctionName, null);

            }
        } else if (view.getId() == R.id.CenterButton && owner.fragment.centerButton != null && owner.fragment.centerButton.getVisibility() == View.VISIBLE) {
            String jsFunctionName = (String) owner.fragment.centerButton.getTag();
            owner.fragment.callBridgeIfReady(jsFunctionName, null);
        }
    }
}
