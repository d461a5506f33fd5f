/*
 * Request body for adding a comment to a challenge mission, with author, mission and cover image
 * ids plus the inherited head; Comment starts as an empty string.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddChallengeCommentRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 作者ID
     */
    public long UserId;
    /**
     * 挑战任务ID
     */
    public long ChallengeMissionId;
    /**
     * 评论内容
     */
    public String Comment = "";
    /**
     * 封面图片ID
     */
    public long CoverImageId;
}
