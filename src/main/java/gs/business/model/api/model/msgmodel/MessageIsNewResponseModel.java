/*
 * Wraps a nested flag, code and message in ResultInfo.
 */
package gs.business.model.api.model.msgmodel;

import gs.business.model.api.model.BaseResponseModel;

public class MessageIsNewResponseModel extends BaseResponseModel {


    public ResultInfoz ResultInfo=new ResultInfoz();

    /**
     * Non-static, so creating one outside this class needs an enclosing instance: outer.new
     * ResultInfoz().
     */
    public class ResultInfoz {
        public boolean Result = false;
        public int ResultCode=0;
        public String ResultMessage="";
    }


}
