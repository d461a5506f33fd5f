/*
 * Response holding a list of HomeMessageModel entries, created empty so callers can iterate
 * without a null check.
 */
package gs.business.model.api.model.msgmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageListResponseModel extends BaseResponseModel {


    public List<HomeMessageModel> HomeMessageList = new ArrayList<>();

}
