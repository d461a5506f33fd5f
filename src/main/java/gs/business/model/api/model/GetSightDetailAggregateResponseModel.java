/*
 * Wraps one SightDetailAggregate, created in the constructor so the field is not null on a new
 * instance.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetSightDetailAggregateResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public SightDetailAggregate SightDetailAggregate;

    public GetSightDetailAggregateResponseModel() {

        SightDetailAggregate = new SightDetailAggregate();

    }
}
