/*
 * Singleton over one private SharedPreferences file that holds app flags and settings under the
 * string keys declared here. getInstance builds it once from the first context it sees. The typed
 * put methods write with commit and return its success, and the getters pass their defaults
 * through. The static note reading type helpers reach the singleton through
 * GSContextHolder.context.
 */
package gs.business.common;

import android.content.Context;
import android.content.SharedPreferences;

import gs.business.utils.GSContextHolder;

public class GSPreferencesHelper {

    /**
     * 本地目的地首页上次查看的城市
     */
    public final static String KEY_LOCAL_HOME_LAST_CITY = "sp_local_home_last_city";
    /**
     * 长居的城市
     */
    public final static String KEY_LONG_LIVE_CITY = "sp_long_live_city";

    public final static String KEY_LAST_LOCATION_CITY ="sp_last_localtion_city";

    /**
     * 保存当前版本
     */
    public final static String KEY_VERSION_CODE = "sp_version_code";

    public final static String KEY_IS_SHOW_GUIDE = "sp_isshow_guide";

    public final static String KEY_IS_SHOW_UPDATE = "sp_isshow_update";

    public final static String KEY_IS_SHOW_RPT = "sp_isshow_rpt";

    public final static String KEY_SPECIALPRICE_DETAIL_TOAST = "sp_specialprice_detail_toast";

    public final static String KEY_SPECIALPRICE_HAD_TOAST = "gs_specialprice_hadtoast";

    /**
     * 是否需要显示我订阅的红点
     */
    public final static String KEY_MYSUBSCRIBE_REDPOINT = "sp_mysubscribe_redpoint";
    /**
     * 是否已经创建桌面快捷方式
     */
    public final static String KEY_IS_SHORTCUT_CREATE = "sp_is_shortcut_create";

    public static int TYPE_UNSET = 0;

    public static int TYPE_FIXED = 1;

    public static int TYPE_AUTO = 2;

    /**
     * Created by the first getInstance call and kept for the process.
     */
    private static GSPreferencesHelper instance;
    
    private static final String PREFS_FILE_NAME = "CTRIP.GS.SHAREDPREFERENCES";
    
    private SharedPreferences preferences;
    
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    private GSPreferencesHelper() {
        
    }
    
    /**
     * Synchronized so only one instance is built; every later context argument is ignored.
     */
    public static synchronized GSPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GSPreferencesHelper();
            instance.preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }
    
    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    	// Kept in a field because SharedPreferences holds registered listeners weakly. Registering
    	// again replaces the field but leaves the earlier listener registered.
    	changeListener = listener;
    	preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }
    
    public boolean getBoolean(String key, boolean defValue) {
    	return preferences.getBoolean(key, defValue);
    }

	public boolean putBoolean(final String key, final boolean value) {
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit writes to disk synchronously on the calling thread and returns false on failure.
		return editor.commit();
	}
	
	public boolean putString(final String name, final String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(name, value);
		return editor.commit();
	}
	
	public String getString(String name) {
		// A missing key reads as an empty string.
		return preferences.getString(name, "");
	}
	
	public boolean putInt(String name, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(name, value);
		return editor.commit();
	}
	
	public int getInt(String name, int defValue) {
		return preferences.getInt(name, defValue);
	}

    public boolean putLong(String name, Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        // value is unboxed, so a null Long throws NullPointerException.
        editor.putLong(name, value);
        return editor.commit();
    }

    /**
     * The put overloads only forward by value type to putLong and putBoolean.
     */
    public boolean put(String name, Long value) {
        return putLong(name, value);
    }

    public boolean put(String name, boolean value) {
        return putBoolean(name, value);
    }

    public Long getLong(String name, Long defValue){
        // defValue is unboxed as well, so it must not be null; the stored long is boxed on return.
        return preferences.getLong(name,defValue);
    }

    private final static String KEY_NOTE_READING_TYPE = "sp_note_reading_type";

    /**
     * The picture quality the note pages load; unset reads as high quality (1).
     */
    public static int getNoteReadingType() {
        // GSContextHolder.context must be set if this is the first getInstance call.
        return getInstance(GSContextHolder.context).getInt(KEY_NOTE_READING_TYPE, 1);
    }

    public static void setNoteReadingType(int type) {
        getInstance(GSContextHolder.context).putInt(KEY_NOTE_READING_TYPE, type);
    }

}
