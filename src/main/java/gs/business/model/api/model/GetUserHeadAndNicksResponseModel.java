package gs.business.model.api.model;

import java.io.Serializable;

/**
 * Description：用户头像/昵称响应model
 */
public class GetUserHeadAndNicksResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public ResultInfo ResultInfo;

    public Result____ Result;

    /**
     * Instantiates a new Get user head and nicks response model.
     */
    public GetUserHeadAndNicksResponseModel() {

        // Both members are created here, so ResultInfo and Result can be read without null checks.
        ResultInfo = new ResultInfo();

        Result = new Result____();

    }
}
