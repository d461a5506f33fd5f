/*
 * Carries only paging values, PageIndex and PageSize, both 0 until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description: 今日聊请求model
 */
public class GetTodayChatListRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long PageIndex;
    
    public long PageSize;
}
