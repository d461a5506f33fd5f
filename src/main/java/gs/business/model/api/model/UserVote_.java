/*
 * Same single HasCollection flag as UserVote, but a distinct, non-interchangeable type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class UserVote_ implements Serializable {

public UserVote_() {
}

private static final long serialVersionUID = 1L;
public boolean HasCollection;
}
