package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索场馆的服务 Response Model
 */
public class GetSearchShopListResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TotalCount;

    public List<AllShopList> AllShopList;

    /**
     * This SortType is a separate field from the request's SortType and defaults to 0 if unset.
     */
    public long SortType;

    /**
     * Instantiates a new Get search shop list response model.
     */
    public GetSearchShopListResponseModel() {

        AllShopList = new ArrayList<>();

    }
}
