/*
 * Serializable challenge comment entry with comment and author ids, cover image, text, author name
 * and avatar, time and support count. CommentTime is kept as a string and SupportCount as a long;
 * strings start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ChallengeCommentList implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 评论ID
     */
    public long ChallengeCommentId;
    /**
     * 作者ID
     */
    public long UserId;
    /**
     * 封面图地址
     */
    public String CoverImageUrl = "";
    /**
     * 评论内容
     */
    public String Comment = "";
    /**
     * 作者昵称
     */
    public String UserName = "";
    /**
     * 作者头像图地址
     */
    public String UserImageUrl = "";
    /**
     * 评论时间
     */
    public String CommentTime = "";
    /**
     * 总赞数
     */
    public long SupportCount;
}
