/*
 * Startup response holding an UpdateInfo that starts as a new object, alongside the inherited
 * ResponseStatus.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// APP启动响应模块
public class AppStartupResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public UpdateInfo UpdateInfo = new UpdateInfo();
}
