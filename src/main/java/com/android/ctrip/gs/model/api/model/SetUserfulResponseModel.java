/*
 * Response to the mark-as-useful call; despite its name, the payload field is a plain long count
 * that defaults to 0, not a nested object.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SetUserfulResponseModel extends BaseResponseModel implements
        Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>有用次数</returns>
     */
    public long UserfulInfoReponseEntity ;

}
