/*
 * Pairs a list of CommentInfo__ records with TotalCount; TotalCount is set separately and is not
 * kept equal to the list's size.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentResult implements Serializable {
    /**
     * 评论列表
     * 
     */
    public List<CommentInfo__> CommentInfo;
    /**
     * 商户评论总条数
     * 
     */
    public long TotalCount;

    private static final long serialVersionUID = 1L;

    public CommentResult() {
        CommentInfo = new ArrayList<CommentInfo__>();
        TotalCount = 0;
    }

}
