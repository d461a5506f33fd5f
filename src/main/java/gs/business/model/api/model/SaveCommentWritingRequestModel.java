/*
 * Request that adds one CommentWriting payload, created empty, to the BaseRequestModel fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class SaveCommentWritingRequestModel  extends BaseRequestModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public CommentWriting CommentWriting = new CommentWriting();
}
