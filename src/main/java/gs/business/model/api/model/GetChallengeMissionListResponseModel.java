/*
 * Serializable holder extending BaseResponseModel with a ChallengeMissionList list and a
 * TotalCount that is stored apart from the list size.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChallengeMissionListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<ChallengeMissionList> ChallengeMissionList = new ArrayList<ChallengeMissionList>();
	public long TotalCount;
	
}
