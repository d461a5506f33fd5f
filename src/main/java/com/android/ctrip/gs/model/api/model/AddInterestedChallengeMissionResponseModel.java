/*
 * Response with no fields of its own, so the outcome is carried only by the inherited
 * ResponseStatus.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddInterestedChallengeMissionResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
