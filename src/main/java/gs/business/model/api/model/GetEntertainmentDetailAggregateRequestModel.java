/*
 * Request naming an EntertainmentId, which is zero until set, and a Uid string that starts as "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetEntertainmentDetailAggregateRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long EntertainmentId;
    public String Uid = "";

    public GetEntertainmentDetailAggregateRequestModel() {
    }
}
