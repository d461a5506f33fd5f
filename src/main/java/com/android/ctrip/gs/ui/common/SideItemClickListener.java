/*
 * Handles taps on side-bar items by forwarding the item's tag name to the page.
 */
package com.android.ctrip.gs.ui.common;

import com.android.ctrip.gs.ui.util.CtripSideBar;

import org.json.JSONObject;

class SideItemClickListener implements CtripSideBar.SideItemClickEvent {


    final GSWebFragment.NavBarBridge owner;

    SideItemClickListener(GSWebFragment.NavBarBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(String tagname) {

        // The tag name is put under the key "tagName" into what buildUrlParams returns. Then the
        // page function of the same name is called with an empty JSON object.
        owner.buildUrlParams().put("tagName", tagname);

        owner.fragment.callBridgeIfReady(tagname, new JSONObject());

    }
}
