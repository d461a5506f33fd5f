package ctrip.android.strategy.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.strategy.model.entity.event.EventBase;
import gs.business.common.eventbus.EventBus;

/**
 * The last page read in each downloaded guide, kept per district in preferences.
 */
public class ReadHistory {

    private static final String PREFS_NAME = "strategy_read_history";

    public static class ReadHistoryItem {
        /** Index of the page in the guide's flat page list. */
        public int type;
        public String title;
        public long districtId;

        public ReadHistoryItem(int type, String title, long districtId) {
            this.type = type;
            this.title = title;
            this.districtId = districtId;
        }
    }

    public static void saveHistory(Context context, ReadHistoryItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", item.type);
            json.put("title", item.title);
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(String.valueOf(item.districtId), json.toString()).apply();
        // An open contents page refreshes its last-read entry on this event.
        EventBus.getDefault().post(new EventBase());
    }

    /**
     * Null when nothing of this guide was read yet.
     */
    public static ReadHistoryItem findHistoryById(Context context, int districtId) {
        String stored = prefs(context).getString(String.valueOf(districtId), null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new ReadHistoryItem(json.getInt("type"), json.getString("title"), districtId);
        } catch (JSONException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
