/*
 * Comment on a challenge: ids, cover image, text, author name and image, support count, and the
 * comment time as a string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class ChallengeCommentList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long ChallengeCommentId;
	public long UserId;
	public String CoverImageUrl = "";
	public String Comment = "";
	public String UserName = "";
	public String UserImageUrl = "";
	public long SupportCount;
	public String CommentTime = "";

}
