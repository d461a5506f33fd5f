/*
 * Response model extending ResponseBean with a WeChat id, a URL and a HasWechatGroup flag; both
 * strings start empty, not null.
 */
package gs.business.retrofit2.models.newmodel25;

import gs.business.retrofit2.models.base.ResponseBean;

import java.io.Serializable;

public class GetCurrDistrictWeChatGroupResponseModel extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String WeChatId = "";
    public String Url = "";
    public boolean HasWechatGroup;
}
