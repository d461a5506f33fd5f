/*
 * Parses a JSON command string once at construction and exposes the parsed object and its
 * callback_tagname value.
 */
package com.android.ctrip.gs.ui.common;

import org.json.JSONObject;

public class H5URLCommand
{
    private final String callbackTagNameKey = "callback_tagname";
    
    private String callbackTagName;
    private JSONObject json;

    public H5URLCommand(String strJson)
    {
        if (strJson != null && strJson.length() > 0)
        {
            try
            {
                json = new JSONObject(strJson);
                // A missing callback_tagname gives "", but a null, empty or unparseable input
                // leaves both fields null.
                callbackTagName = json.optString(callbackTagNameKey, "");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public String getCallbackTagName()
    {
        return callbackTagName;
    }
    
    public JSONObject getJson()
    {
        return json;
    }
}
