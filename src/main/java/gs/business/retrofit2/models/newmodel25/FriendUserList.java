/*
 * Friend-list entry that joins a friend flag with a UserBase and a UserUGC record, both created
 * non-null.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class FriendUserList implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean IsFriend;
    public UserBase UserBase = new UserBase();
    public UserUGC UserUGC = new UserUGC();
}
