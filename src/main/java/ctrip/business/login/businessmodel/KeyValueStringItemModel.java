/*
 * Serializable pair of two required dynamic strings, tagged with service code 95009701, which
 * BusinessOther routes to getUserSummaryInfo; clone returns a shallow copy.
 */
package ctrip.business.login.businessmodel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class KeyValueStringItemModel extends CtripBusinessBean implements Cloneable {
    public KeyValueStringItemModel() {
        super();
        this.realServiceCode = "95009701";
    }


    /**
     * Both fields are marked required with server type String, unlike BasicItemSettingModel's
     * optional fields, and each defaults to an empty string.
     */
    @SerializeField(index = 0, length = 0, type = SerializeType.Dynamic, require = true, format = "", serverType = "String")
    public String key = "";

    @SerializeField(index = 1, length = 0, type = SerializeType.Dynamic, require = true, format = "", serverType = "String")
    public String value = "";

    @Override
    public KeyValueStringItemModel clone() {
        KeyValueStringItemModel keyValueStringItemModel = null;
        try {
            // Shallow copy, so both String fields are shared with the original; if cloning throws,
            // the trace is printed and null is returned.
            keyValueStringItemModel = (KeyValueStringItemModel) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return keyValueStringItemModel;
    }
}
