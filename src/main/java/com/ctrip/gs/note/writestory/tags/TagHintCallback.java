/*
 * Receives a tag query response and draws it into the tag screen. A search response becomes a
 * TagAdapter on the result list, and a recommendation response becomes clickable tag views in the
 * recommendation flow. The isSearch flag, fixed when the request was made, picks the target. The
 * typed text is read when the response arrives.
 */
package com.ctrip.gs.note.writestory.tags;

import android.util.Log;
import android.view.View;

import com.ctrip.gs.note.writestory.image.TagViewFactory;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetTagListByKeywordResponse;
import gs.business.retrofit2.models.newmodel25.TagInfo;
import gs.business.retrofit2.models.newmodel25.TagList;

import java.util.ArrayList;
import java.util.List;

class TagHintCallback extends Retrofit2Callback<GetTagListByKeywordResponse> {
    final TagChooseActivity activity;
    final boolean isSearch;

    TagHintCallback(TagChooseActivity activity, boolean search) {
        this.activity = activity;
        isSearch = search;
    }

    @Override
    public void onSuccess(GetTagListByKeywordResponse response) {
        handleResponse(response);
    }

    public void handleResponse(GetTagListByKeywordResponse response) {

        Log.i(TagChooseActivity.TAG, "onSuccess: " + response);
        // An empty or missing list empties the search results; recommended tags from the previous
        // response stay on screen.
        if (response.tagList == null || response.tagList.size() == 0) {
            if (isSearch) {
                // Even with an empty list the adapter gets the typed text, so a non-empty input
                // shows only the creator item for that text.
                activity.searchResultList.setAdapter(
                        new TagChooseActivity.TagAdapter(
                                activity,
                                new ArrayList<TagInfo>(),
                                activity.searchInput.getText().toString()
                        )
                );
            }
            return;
        }
        if (isSearch) {
            // Server entries are converted to TagInfo in response order.
            List<TagInfo> items = new ArrayList<>();
            for (TagList tag : response.tagList) {
                items.add(
                        new TagInfo(
                                tag.name,
                                tag.tagId
                        )
                );
            }

            activity.searchResultList.setAdapter(
                    new TagChooseActivity.TagAdapter(
                            activity,
                            items,
                            activity.searchInput.getText().toString()
                    )
            );
        } else {
            // Old recommendations are cleared first, so each response replaces the flow rather
            // than adding to it.
            activity.recommendTagsLayout.removeAllViews();
            for (TagList tag : response.tagList) {
                View tagView = TagViewFactory.createTag(tag.name, activity);
                activity.recommendTagsLayout.addView(
                        tagView, TagViewFactory.flowLayoutParams()
                );
                // Each view's listener keeps its own TagList entry and reaches the activity
                // through this callback.
                tagView.setOnClickListener(new RecommendTagClickListener(this, tag));
            }

        }
    }


    @Override
    public void onFailure(int code, String msg) {

    }
}
