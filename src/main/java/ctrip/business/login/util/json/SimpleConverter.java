package ctrip.business.login.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one model type into a JSON object and back.
 */
public abstract class SimpleConverter<T> {

    /** copies the model's fields into json */
    public abstract void putData(JSONObject json, T model) throws JSONException;

    /** a new model read from json */
    public abstract T newObject(JSONObject json) throws JSONException;

    public JSONObject toJson(T model) throws JSONException {
        JSONObject json = new JSONObject();
        putData(json, model);
        return json;
    }
}
