/*
 * Holds one comment as shown in a list: author id and name, medal, identity names, text, a
 * ready-made PublishTime string, a score used for sorting, an expert flag, image URLs and average
 * cost. The constructor creates both lists as empty ArrayLists.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList implements Serializable {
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
     * 绳杆勋章
     * 
     */
    public String Medal;
    /**
     * 用户身份集合
     * 
     */
    public List<String> IdentityNames;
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
     * 是否是达人（当TouristType为1的时候为true）
     * 
     */
    public boolean IsExpert;
    /**
     * 图片列表
     * 
     */
    public List<String> ImageUrlList;
    /**
     * 人均消费
     * 
     */
    public double AverageCost;

    private static final long serialVersionUID = 1L;

    public CommentList() {
        UserId = 0;
        UserName = "";
        Medal = "";
        IdentityNames = new ArrayList<String>();
        Content = "";
        PublishTime = "";
        Score = 0;
        // IsExpert is stored as given; nothing in this class derives it from a tourist type.
        IsExpert = false;
        ImageUrlList = new ArrayList<String>();
        AverageCost = 0;
    }

}
