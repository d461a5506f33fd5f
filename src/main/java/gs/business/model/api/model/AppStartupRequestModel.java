/*
 * Startup request that adds device id, OS version and device name, each empty by default, to the
 * inherited head.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// APP启动请求模块
public class AppStartupRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String DeviceID = "";
    public String OSVersion = "";
    public String DeviceName = "";
}
