/*
 * Response returning the id of the recorded vote, alongside the inherited ResponseStatus that
 * GSRetrofitCallback checks.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddChallengeCommentVoteResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 添加投票函API返回成功的投票ID
     */
    public long ChallengeCommentVoteId;
}
