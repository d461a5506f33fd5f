package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：获取用户所有评论列表Model
 */
public class GetUserTotalCommentListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * RecordCount is this response's total. Body starts empty, so a fresh response reads as zero
     * records.
     */
    public long RecordCount;

    public List<Body> Body;

    /**
     * Instantiates a new Get user total comment list response model.
     */
    public GetUserTotalCommentListResponseModel() {
        Body = new ArrayList<Body>();
    }
}
