/*
 * Request that carries one user's client auth on top of the common head.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

public class FriendRequestModel extends RequestBean {
    public String UserClientAuth;
}
