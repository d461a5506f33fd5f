/*
 * Response carrying a Body list, created empty rather than null, alongside a separate RecordCount
 * total that is not derived from the list's size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserTotalCommentListResponseModel
        extends BaseResponseModel
        implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<Body> Body = new ArrayList<Body>();
    public long RecordCount;
}
