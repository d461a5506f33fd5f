/*
 * Request body for marking an item as useful, carrying one nested info object that is created
 * empty when the request is built.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SetUserfulRequestModel extends BaseRequestModel implements
        Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>设置有用信息实体</returns>
     */
    public UserfulInfo UserfulInfo = new UserfulInfo();

}
