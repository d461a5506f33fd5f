/*
 * Serializable holder for a single HasCollection flag, false until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class UserVote implements Serializable {

public UserVote() {
}

private static final long serialVersionUID = 1L;
public boolean HasCollection;
}
