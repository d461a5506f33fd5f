/*
 * Author record with a token, thumbnail, nickname, id and follow flag.
 */
package gs.business.retrofit2.models.newmodel25;

public class UserInfoDto {
    public String clientToken;
    public String thumbnail;
    public String nickName;
    public long userId;
    public boolean isFollow;
}
