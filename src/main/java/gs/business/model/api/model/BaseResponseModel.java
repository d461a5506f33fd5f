package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 所有响应的Model都要继承此类
 */
public class BaseResponseModel implements Serializable {
    //公共实体
    public ResponseStatus ResponseStatus;
}
