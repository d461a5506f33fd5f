/*
 * Bean with two serializable fields, an int item type and a string value, that a service request
 * or response can carry; the constructor fixes its service code and clone gives a shallow copy.
 */
package ctrip.business.login.businessmodel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class BasicItemSettingModel extends CtripBusinessBean implements Cloneable {
    public BasicItemSettingModel() {
        super();
        // Assigned after the superclass constructor runs, so every new instance carries this fixed
        // code.
        this.realServiceCode = "10200501";
    }


    /**
     * 对象类型
     */
    @SerializeField(index = 0, length = 0, type = SerializeType.Int4, require = false, format = "", serverType = "")
    public int itemType = 0;
    /**
     * 对象类型标识值
     */
    @SerializeField(index = 1, length = 0, type = SerializeType.Dynamic, require = false, format = "", serverType = "")
    public String itemValue = "";

    @Override
    public BasicItemSettingModel clone() {
        BasicItemSettingModel basicItemSettingModel = null;
        try {
            // Shallow copy through Object.clone; if it throws, the stack trace is printed and null
            // is returned.
            basicItemSettingModel = (BasicItemSettingModel) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return basicItemSettingModel;
    }
}
