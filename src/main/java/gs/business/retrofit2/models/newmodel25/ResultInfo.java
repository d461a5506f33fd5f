/*
 * Serializable call result with a success flag, a message that starts empty, and a code whose
 * meanings the field comments list.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class ResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean Result;//true表示修改或者添加成功，false表示失败
    public String ResultMessage = "";//结果说明
    public long ResultCode;//1编辑成功，-1关注成功，0为失败，其他自定义错误码
}
