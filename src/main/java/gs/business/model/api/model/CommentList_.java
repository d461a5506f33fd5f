/*
 * A slimmer comment-list entry: author id and name, text, publish time string, score and image
 * URLs, without the medal, identity, expert and cost fields of CommentList.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList_ implements Serializable {
    /**
     * 评论用户Id
     * 
     */
    public long UserId;
    /**
     * 评论用户名称
     * 
     */
    public String UserName;
    /**
     * 评论内容
     * 
     */
    public String Content;
    /**
     * 智能处理，返回几小时前，几天前，月份
     * 
     */
    public String PublishTime;
    /**
     * 客户点击评分（排序的一种方式使用）
     * 
     */
    public double Score;
    /**
     * 图片列表
     * 
     */
    public List<String> ImageUrlList;

    private static final long serialVersionUID = 1L;

    public CommentList_() {
        UserId = 0;
        UserName = "";
        Content = "";
        PublishTime = "";
        Score = 0;
        // ImageUrlList starts empty, not null.
        ImageUrlList = new ArrayList<String>();
    }

}
