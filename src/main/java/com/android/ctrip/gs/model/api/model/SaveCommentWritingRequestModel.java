/*
 * Request body for saving a written comment: the shared request fields plus one comment object,
 * created empty up front.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SaveCommentWritingRequestModel extends BaseRequestModel
        implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>点评内容</returns>
     */
    public CommentWriting CommentWriting = new CommentWriting();

}
