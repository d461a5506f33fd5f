/*
 * Pairs a list of CommentInfo____ records with TotalCount, which is stored on its own and not
 * derived from the list's size.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentResult_ implements Serializable {
    /**
     * 评论列表
     * 
     */
    public List<CommentInfo____> CommentInfo;
    /**
     * 商户评论总条数
     * 
     */
    public long TotalCount;

    private static final long serialVersionUID = 1L;

    public CommentResult_() {
        CommentInfo = new ArrayList<CommentInfo____>();
        TotalCount = 0;
    }

}
