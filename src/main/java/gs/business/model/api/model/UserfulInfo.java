/*
 * Pairs numeric user and comment ids with IP and Uid text, which start empty rather than null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class UserfulInfo implements Serializable {

public UserfulInfo() {
}

private static final long serialVersionUID = 1L;
public long UserId;
public long CommentId;
public String IP="";
public String Uid="";
}
