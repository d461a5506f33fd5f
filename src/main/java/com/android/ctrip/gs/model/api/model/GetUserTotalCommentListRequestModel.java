/*
 * Request that adds one nested Arg object, created eagerly so callers can fill it directly, to
 * BaseRequestModel's fields.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserTotalCommentListRequestModel
        extends BaseRequestModel
        implements Serializable {
    private static final long serialVersionUID = 1L;
    public Arg Arg = new Arg();
}
