/*
 * Click handler for one recommended tag view: it turns the server's TagList entry into a TagInfo,
 * hands it to the tag screen through the callback's activity, and logs the click.
 */
package com.ctrip.gs.note.writestory.tags;

import android.view.View;

import gs.business.common.TraceUtil;
import gs.business.retrofit2.models.newmodel25.TagInfo;
import gs.business.retrofit2.models.newmodel25.TagList;

class RecommendTagClickListener implements View.OnClickListener {
    final TagHintCallback adapter;
    final TagList tagItem;

    RecommendTagClickListener(TagHintCallback adapter, TagList tag) {
        this.adapter = adapter;
        this.tagItem = tag;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.addTag(new TagInfo(tagItem.name, tagItem.tagId));
        TraceUtil.logAction("c_recommandtag");
    }
}
