/*
 * Request body pairing the voting user's id with the challenge comment being voted on, plus the
 * inherited head.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddChallengeCommentVoteRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 投票人ID
     */
    public long UserId;
    /**
     * 评论ID
     */
    public long ChallengeCommentId;
}
