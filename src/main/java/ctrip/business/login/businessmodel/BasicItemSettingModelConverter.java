/*
 * Maps a BasicItemSettingModel to and from a JSON object under keys named like its two fields, so
 * reading putData's output back through newObject restores the same itemType and itemValue.
 */
package ctrip.business.login.businessmodel;

import ctrip.business.login.util.json.SimpleConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicItemSettingModelConverter extends SimpleConverter<BasicItemSettingModel> {
    private static final String ITEM_TYPE = "itemType";

    private static final String ITEM_VALUE = "itemValue";

    @Override
    public void putData(JSONObject jsonObject, BasicItemSettingModel basicItemSettingModel)
            throws JSONException {
        jsonObject.put(ITEM_TYPE, basicItemSettingModel.itemType);

        jsonObject.put(ITEM_VALUE, basicItemSettingModel.itemValue);

    }

    @Override
    public BasicItemSettingModel newObject(JSONObject jsonObject)
            throws JSONException {
        BasicItemSettingModel basicItemSettingModel = new BasicItemSettingModel();

        // getInt and getString throw JSONException when a key is missing or its value can't be
        // converted, so a partial JSON object gives no model at all.
        basicItemSettingModel.itemType = jsonObject.getInt(ITEM_TYPE);


        basicItemSettingModel.itemValue = jsonObject.getString(ITEM_VALUE);

        return basicItemSettingModel;
    }

}
