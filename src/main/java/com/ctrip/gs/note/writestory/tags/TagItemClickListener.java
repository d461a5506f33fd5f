/*
 * Click handler for one row of the search list. It adds the row's tag to the tag screen, which is
 * the adapter's context.
 */
package com.ctrip.gs.note.writestory.tags;

import android.view.View;

import gs.business.common.TraceUtil;
import gs.business.retrofit2.models.newmodel25.TagInfo;

class TagItemClickListener implements View.OnClickListener {
    final TagChooseActivity.TagAdapter adapter;
    final int position;

    TagItemClickListener(TagChooseActivity.TagAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // The creator row holds "添加标签: " plus the typed text, and substring(6) strips those six
        // characters: "添加标签: hike" gives "hike". That tag is added with id 0.
        if (adapter.addNewItem && position == 0) {
            TagInfo tag = adapter.getTag(position);
            TagChooseActivity activity = (TagChooseActivity) adapter.context;
            activity
                    .addTag(
                            new TagInfo(tag.name.substring(6), 0L)
                    );
        } else {
            ((TagChooseActivity) adapter.context)
                    .addTag(adapter.getTag(position));
            TraceUtil.logAction("c_searchtag");
        }
    }
}
