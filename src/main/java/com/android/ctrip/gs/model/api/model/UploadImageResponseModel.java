/*
 * Response to an image upload: a success flag, error text, a single-info string, a total count and
 * a list of uploaded entries. Unlike the other models its field names are lower camel case, so any
 * code that maps data by field name relies on this exact spelling.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadImageResponseModel extends BaseResponseModel
        implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>成功</returns>
     */
    public boolean success ;

    /**
     * <returns>消息</returns>
     */
    public String error = "";

    /**
     * <returns>singleinfo</returns>
     */
    public String singleInfo = "";

    /**
     * <returns>上传图片总数</returns>
     */
    public long totalCount ;

    /**
     * <returns>当前上传列表</returns>
     */
    public List<Datum> data = new ArrayList<Datum>();

}
