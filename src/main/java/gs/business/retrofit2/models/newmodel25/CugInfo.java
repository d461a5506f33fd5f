/*
 * Summary of a post whose fields have defaults, so title, author, cover and publish time are
 * non-null before any value is set.
 */
package gs.business.retrofit2.models.newmodel25;

public class CugInfo {
    public long cugId;
    public String title = "";
    public UserInfoDto authorInfo = new UserInfoDto();
    public CoverPicDto coverPic = new CoverPicDto();
    public String publishTime = "";
    public int likeCount = 0;
    //0:存档 1：签约 2：微信 3：戳戳 4: 官博微信
    public int paipaiType = 0;
    //官博微信
    public String uuid = "";
}
