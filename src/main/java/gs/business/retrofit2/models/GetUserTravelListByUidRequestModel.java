/*
 * Paged request for a user's travel list, with owner and mobile flags, an unread-count switch, and
 * the requested photo width and height.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

import java.io.Serializable;

public class GetUserTravelListByUidRequestModel extends RequestBean implements Serializable
{
    /**
     * Fixed serialization version for this request's Serializable form.
     */
    private static final long serialVersionUID = 1L;

    // 获取游记列表的目标用户
    public String ClientAuth = "";

    // 所以时是否是获取作者自己的游记
    public boolean IsOwner;

    // 第几页
    public long PageIndex;

    // 每页多少条
    public long PageSize;

    // 用户游记列表使用的模板版本，传递过来后返回时需要再传递回来。
    public int TemplateVersion = 2;

    public boolean FromMobile;

    // 获取未读共计数量
    public boolean NeedUnreadCount;

    // 获取的用户头像长宽比例
    public long PhotoWidth;
    /**
     * This is the other half of the photo size pair; both values default to zero.
     */
    public long PhotoHeight;
}
