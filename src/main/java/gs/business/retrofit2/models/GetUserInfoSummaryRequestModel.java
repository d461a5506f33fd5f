/*
 * Request for one user's summary, with the user identified by client auth.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

public class GetUserInfoSummaryRequestModel extends RequestBean
{
    // 当前用户的 ClientAuth
    public String ClientAuth;

    /**
     * Defaults to true unless a caller clears it.
     */
    public boolean IsHasFindInfo = true;
}
