/*
 * Paged request model extending RequestBean, laid out like the follow-list request; ClientAuth
 * starts empty and both paging longs start at 0.
 */
package gs.business.retrofit2.models.newmodel25;

import gs.business.retrofit2.models.base.RequestBean;

import java.io.Serializable;

public class GetFriendListForAppRequestModel extends RequestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String ClientAuth = "";//身份标识
    public long StartNum;//起始记录
    public long Count;//记录数
}
