/*
 * Handles the outcome of saving a written comment, reading and driving GSCommentAddFragment's
 * fields. Every response is logged as a submit success before its PublishStatus is read. Status 6
 * and status 3 each show a toast, close the progress dialog, may open GSCommentDoneFragment and
 * then finish the activity. Any other status, or a failure, shows the retry toast and leaves the
 * form open.
 */
package com.android.ctrip.gs.ui.dest.comment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSICallBack;
import gs.business.model.api.model.SaveCommentWritingResponseModel;
import gs.business.utils.GSToastHelper;

class CommentSubmitCallback implements GSICallBack {
    final GSCommentAddFragment fragment;

    CommentSubmitCallback(GSCommentAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object info) {
        handleSaveError((String) info);
    }

    @Override
    public void onSuccess(Object info) {
        SaveCommentWritingResponseModel response = (SaveCommentWritingResponseModel) info;
        handleSaveResult(response);
    }

    public void handleSaveResult(SaveCommentWritingResponseModel response) {
        GSCommonUtil.trackEventWithParams("c_comment_msgSubmitSucc",
                "提交点评成功", "", "");
        if (response.CommentWritingResponseEntity.PublishStatus == 6) {
            GSToastHelper.showToastCenter("点评成功");
            fragment.processDialog.dismissAllowingStateLoss();
            // The done screen opens only when hintCounter, set from the lottery-times response, is
            // 20 or below. poiId and scoreMaster are narrowed to int by the casts.
            if (fragment.hintCounter <= 20) {
                GSCommentDoneFragment.start(fragment.getActivity(),
                        response.CommentWritingResponseEntity.CommentId,
                        (int) fragment.poiId,
                        fragment.poiType.poiType,
                        fragment.poiName,
                        (int) fragment.scoreMaster,
                        fragment.content);
            }
            fragment.getActivity().finish();
        } else if (response.CommentWritingResponseEntity.PublishStatus == 3) {
            GSToastHelper.showToastCenter("点评成功,进行审核");
            fragment.processDialog.dismissAllowingStateLoss();
            if (fragment.hintCounter <= 20) {
                GSCommentDoneFragment.start(fragment.getActivity(),
                        response.CommentWritingResponseEntity.CommentId,
                        (int) fragment.poiId,
                        fragment.poiType.poiType,
                        fragment.poiName,
                        (int) fragment.scoreMaster,
                        fragment.content);
            }
            fragment.getActivity().finish();
        } else {
            // The activity stays open, so the user can submit again; only the progress dialog is
            // closed.
            GSToastHelper.showToastCenter("点评君呆住了，请重试");
            fragment.processDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reached from onFailure with the error cast to String. The failure is logged, but the error
     * text itself is never shown.
     */
    public void handleSaveError(String error) {
        GSCommonUtil.trackEventWithParams("c_comment_msgSubmitFail",
                "提交点评失败", "", "");
        GSToastHelper.showToastCenter("点评君呆住了，请重试");
        fragment.processDialog.dismissAllowingStateLoss();
    }
}
