/*
 * Response wrapping one EntertainmentDetailAggregate, built empty with the response so it is
 * non-null until reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetEntertainmentDetailAggregateResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public EntertainmentDetailAggregate EntertainmentDetailAggregate = new EntertainmentDetailAggregate();

    public GetEntertainmentDetailAggregateResponseModel() {
    }
}
