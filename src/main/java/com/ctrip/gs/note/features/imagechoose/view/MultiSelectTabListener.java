/*
 * Maps DSTabLayout tab clicks onto the owner's activity. Tab 0 shows images with the bottom bar,
 * and any other index shows videos without it. Either way the next-button count is then refreshed
 * from the activity's valid nodes.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.view.View;
import android.view.ViewGroup;

import gs.business.common.CtripActionLogUtil;

class MultiSelectTabListener implements DSTabLayout.OnTabSelectListener{
    final MultiSelectControlBar owner;

    MultiSelectTabListener(MultiSelectControlBar multiselectcontrolbar)
    {
        super();
        owner = multiselectcontrolbar;
    }

    @Override
    public void onTabSelected(ViewGroup tabLayout, View tab, int positon){
        if(positon == 0){
            owner.activity.showImage();
            owner.setBottomVisible(true);
            CtripActionLogUtil.logRemark("c_pic");
        } else {
            owner.activity.showVideo();
            owner.setBottomVisible(false);
            CtripActionLogUtil.logRemark("c_video");
        }
        owner.updateNextButton(owner.activity.getValidNode().size());
    }
}
