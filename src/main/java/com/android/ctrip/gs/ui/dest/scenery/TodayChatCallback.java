/*
 * Handles the daily chat list response for the main scenery fragment. Loading is hidden first.
 * Then an empty list shows the empty view, while a non-empty one becomes one page model per chat
 * plus a blank model, with a pager adapter and page listener installed over them. A failed request
 * shows the loading layout's exception view.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTodayChatListResponseModel;
import gs.business.model.api.model.TodayChatList;

class TodayChatCallback extends GSApiCallback<GetTodayChatListResponseModel> {
    final GSSceneryMainFragment fragment;

    TodayChatCallback(GSSceneryMainFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetTodayChatListResponseModel responseModel) {
        fragment.loadingLayout.hideLoadingView();
        // An empty list shows the empty view and leaves the pager without a new adapter.
        if (responseModel.TodayChatList.size() == 0) {
            fragment.loadingLayout.showEmptyView();
        } else {
            // Models are appended to fragment.models, which is not cleared here, so any entries
            // already in it stay ahead of the new ones.
            for (TodayChatList chat : responseModel.TodayChatList) {
                GSTodayChatListModel model = new GSTodayChatListModel();
                model.todayChatId = chat.TodayChatId;
                model.coverImageUrl = chat.CoverImageUrl;
                model.headImageUrl = chat.HeadImageUrl;
                model.travel = chat.Travel;
                model.destination = chat.Destination;
                model.destinationId = chat.DestinationId;
                model.destinationUrl = chat.DestinationUrl;
                model.briefIntroduction = chat.BriefIntroduction;
                model.recommendation = chat.Recommendation;
                // Display time is the effective date, a space, then whatever dayName returns for
                // the week number cast to int.
                model.onLineTime = chat.EffectiveDate + " " + fragment.dayName((int) chat.EffectiveWeek);
                model.sourceTravelId = chat.SourceTravelId;
                model.sourceTravelType = chat.SourceTravelType;
                model.sourceTravelUrl = chat.SourceTravelUrl;
                model.sourceTravelName = chat.SourceTravelName;
                model.shareitNumber = chat.ShareitNumber;
                model.SourceTravelLabel = chat.SourceTravelLabel;
                model.SourceTravelNickname = chat.SourceTravelNickname;
                fragment.models.add(model);
            }
            // One model with no fields set is appended after the chats, so the adapter's list has
            // one more entry than the response; for example, 3 chats give 4 models.
            GSTodayChatListModel model = new GSTodayChatListModel();
            fragment.models.add(model);
            GSSceneryPagerAdapter pagerAdapter = new GSSceneryPagerAdapter(fragment.getFragmentManager(), fragment.models);
            fragment.pager.setAdapter(pagerAdapter);
            // The page change listener is an inner-class instance bound to this fragment.
            fragment.pager.setOnPageChangeListener(fragment.new PageChangeListener());
        }
    }

    @Override
    protected void onError(int code, String message) {
        fragment.loadingLayout.showExceptionView();
    }
}
