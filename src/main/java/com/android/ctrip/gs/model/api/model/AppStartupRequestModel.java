/*
 * Request body sent at app start-up with the device id, OS version and device name, each
 * defaulting to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AppStartupRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String DeviceID = "";
    public String OSVersion = "";
    public String DeviceName = "";
}
