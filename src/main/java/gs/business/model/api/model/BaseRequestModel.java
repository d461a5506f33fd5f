/*
 * Base of the request models; each instance starts with a new Head object in head.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 所有请求的Model都要继承此类
 */

public class BaseRequestModel implements Serializable {

    public Head head = new Head();
}
