/*
 * Display form of one comment: user id and name, text, publish time string, score and image URLs,
 * with the list created empty by the constructor.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentView implements Serializable {
    /**
     * 评论用户id
     * 
     */
    public long UserId;
    /**
     * 评论用户
     * 
     */
    public String UserName;
    /**
     * 评论内容
     * 
     */
    public String Content;
    /**
     * 发表时间
     * 
     */
    public String PublishTime;
    /**
     * 评论评分
     * 
     */
    public double Score;
    /**
     * 图片地址
     * 
     */
    public List<String> ImageUrlList;

    private static final long serialVersionUID = 1L;

    public CommentView() {
        UserId = 0;
        UserName = "";
        Content = "";
        PublishTime = "";
        // Score is a double starting at 0, which reads the same as a real zero score.
        Score = 0;
        ImageUrlList = new ArrayList<String>();
    }

}
