/*
 * Sends the network requests for both message screens through GSApiManager. The constructor stores
 * the view in centerView or detailView by its runtime type. loadHomeMessages therefore needs a
 * presenter built for MessageCenterView, and loadDetailMessages one built for MessageDetailView.
 * Each call shows the loading view only for a first load. It then passes the request and a
 * callback holding this presenter, the view's context and the load type or start index.
 */
package com.android.ctrip.gs.ui.profile.message;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BaseRequestModel;
import gs.business.model.api.model.msgmodel.UserMsgListRequestModel;

public class MsgCenterPresenter<T> implements PresenterInteractor {

    MessageCenterView centerView;
    MessageDetailView detailView;

    /**
     * A view of any other type leaves both fields null.
     */
    public MsgCenterPresenter(T view) {
        if (view instanceof MessageCenterView) {
            centerView = (MessageCenterView) view;
        } else if (view instanceof MessageDetailView) {
            detailView = (MessageDetailView) view;
        }
    }

    @Override
    public void loadHomeMessages(int type) {
        if (type == MessageCenterView.typeInitialLoad) {
            centerView.showLoading();
        }

        GSApiManager.getInstance()
                .getHomeMessageList(new BaseRequestModel(), new HomeMessageListCallback(this, centerView.getContext(), type));
    }

    @Override
    public void loadDetailMessages(int serviceId, int stratIndex, int maxSum, String endTime) {
        // Only the first page shows the loading view; later pages keep the list on screen.
        if (stratIndex == 0) {
            detailView.showLoading();
        }

        // A new request object is built on every call, so no field carries over between pages.
        final UserMsgListRequestModel request = new UserMsgListRequestModel();
        // Sale and community messages page by index, the others by end time
        if (serviceId == MessageCenterView.saleServiceId || serviceId == MessageCenterView.communityServiceId) {
            request.StartIndex = stratIndex;
            request.MaxRecords = maxSum;
            request.Platform = 1;
            request.MsgServiceId = serviceId;
        } else {
            request.MaxRecords = maxSum;
            request.Platform = 1;
            request.MsgServiceId = serviceId;
            request.EndTime = endTime;
        }

        GSApiManager.getInstance()
                .getUserMsgList(request, new UserMessageListCallback(this, detailView.getContext(), stratIndex));
    }
}
