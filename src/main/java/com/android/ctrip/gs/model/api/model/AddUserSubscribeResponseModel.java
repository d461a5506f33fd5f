/*
 * Response returning a single numeric Id beside the inherited ResponseStatus.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddUserSubscribeResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public long Id;
}
