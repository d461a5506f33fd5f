/*
 * Response for adding a challenge comment; besides the inherited ResponseStatus, it returns the
 * new comment's id.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddChallengeCommentResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 添加的评论ID
     */
    public long ChallengeCommentId;
}
