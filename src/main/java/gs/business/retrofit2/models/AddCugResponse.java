/*
 * Response to adding a cug, with a result object, the new id, a cover picture, and time and
 * version strings.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.CoverPicDto;
import gs.business.retrofit2.models.newmodel25.ResultDto;

/* 新增一个闺蜜圏 */
public class AddCugResponse extends ResponseBean{
    /**
     * result has no initializer, so it holds null on a fresh instance.
     */
    public ResultDto result;
    public long cugId;
    public CoverPicDto coverPic;
    public String publishTime;
    public String lastTime;
    public String version;
}
