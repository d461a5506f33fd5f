/*
 * Response body for saving a comment: the shared response fields plus a nested result object that
 * starts as an empty instance, not null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SaveCommentWritingResponseModel extends BaseResponseModel
        implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>点评结果信息</returns>
     */
    public CommentWritingResponseEntity CommentWritingResponseEntity = new CommentWritingResponseEntity();

}
