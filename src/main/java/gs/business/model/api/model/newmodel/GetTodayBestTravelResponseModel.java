/*
 * Response wrapping one RecommendTravelDto, created up front so it is not null on a new instance.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GetTodayBestTravelResponseModel extends BaseResponseModel implements Serializable {

    public GetTodayBestTravelResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public RecommendTravelDto RecommendTravelDto=new RecommendTravelDto();
}
