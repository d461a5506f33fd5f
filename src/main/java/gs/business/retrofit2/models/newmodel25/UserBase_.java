/*
 * Same fields as UserBase; FollowUserList embeds this copy instead, created non-null there.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class UserBase_ implements Serializable {

    private static final long serialVersionUID = 1L;
    public String UID = ""; //用户uid
    public String ClientAuth = "";// 序列化id（用户鉴权中带出）
    public String NickName = "";// 昵称
    public String HeadPhoto = "";// 头像的url

    public long UserId;//用户ID
    public long Gender; //性别
    public long LevelValue;//用户等级
    public long ContributionValue;//贡献值 --等级信息中是当前等级获得的贡献值
    public long NextContributionValue; //下一等级所需贡献值
}
