/*
 * Serializable holder extending BaseResponseModel with one ChallengeMission object and a
 * ChallengeCommentList list, both created at construction so neither starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChallengeMissionDetailResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public ChallengeMission ChallengeMission = new ChallengeMission();
	public List<ChallengeCommentList> ChallengeCommentList = new ArrayList<ChallengeCommentList>();
	
}
