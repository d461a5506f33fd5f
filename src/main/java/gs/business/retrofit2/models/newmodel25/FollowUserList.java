/*
 * Follow-list entry that joins a friend flag with a UserBase_ and a UserUGC_ record, both created
 * non-null.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class FollowUserList implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean IsFriend;
    public UserBase_ UserBase = new UserBase_();
    public UserUGC_ UserUGC = new UserUGC_();
}
