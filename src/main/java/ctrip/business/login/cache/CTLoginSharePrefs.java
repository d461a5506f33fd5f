/*
 * Persists login data in a private SharedPreferences file: the serialized user model string, the
 * last entered user id, and the client ID. The single instance opens the file only if the first
 * getInstance call supplies a non-null context. Without that, every setter does nothing and every
 * getter returns null. Every write goes through commitDataToPrefs, which picks a typed put from
 * the value's runtime type and commits right away.
 */
package ctrip.business.login.cache;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.business.login.config.CTLoginConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login share Prefs
 */
public class CTLoginSharePrefs
{

	private static CTLoginSharePrefs instance = null;
	private SharedPreferences __loginSharePrefs=null;
	private Context				__prefContext=null; 
	/**
	 * The name of share file.
	 */
	private static final String __prefName="ctrip.business.login.cache";

    /**
     * 获取登录状态保存的实例。
     * @param context 上下文。
     */
	public static CTLoginSharePrefs getInstance(Context context)
	{
		// Only the first caller's context is used to open the preferences.
		if(instance == null)
		{
			instance = new CTLoginSharePrefs(context);
		}
		return instance;
	}
    /**
     * 构造方法。
     * @param context 上下文。
     */
	private CTLoginSharePrefs(Context context)
	{
		super();
		__prefContext = context;
		if(__prefContext!=null)
		{
			__loginSharePrefs = __prefContext.getSharedPreferences(
					__prefName,
					Context.MODE_PRIVATE);

		}
	}
    /**
     * 设置用户对象的缓存。
     * @param userMoedelCache 用户对象的缓存。
     */
	public void setUserModelCache(String userMoedelCache)
	{
		commitDataToPrefs(CTLoginConfig.OPTION_USERMODEL_CACHE, userMoedelCache);
	}
    /**
     * 获取本地保存的用户对象。
     * @return 用户对象。
     */
	public String getUserModelCache()
	{
		String object=null;
		if(__loginSharePrefs!=null)
		{
			// Returns an empty string when no user model has ever been saved, and null only when
			// the preferences could not be opened.
			object = __loginSharePrefs.getString(CTLoginConfig.OPTION_USERMODEL_CACHE,"");
		}
		return object;
	}

    /**
     * 设置用户输入的id；密码不保存，已存的密码被清除。
     * @param userInputId 用户输入的ID。
     * @param userInputPWD 用户输入的密码（不保存）。
     * */
	public void setUserInput(String userInputId, String userInputPWD)
	{
		if(__loginSharePrefs!=null)
		{
			// Only the id is kept; the password key is always overwritten with an empty string, so
			// userInputPWD is ignored.
			commitDataToPrefs(CTLoginConfig.OPTION_USER_ID, userInputId);
			commitDataToPrefs(CTLoginConfig.OPTION_USER_PWD, "");
		}
	}
    /**
     * 获取用户输入的id；password总是空串（密码不保存）。
     * @return 键值对json对象。
     * */
	public JSONObject getUserInput()
	{
		JSONObject user=null;
		if(__loginSharePrefs!=null)
		{
			try {
				user = new JSONObject();
				String id = __loginSharePrefs.getString(CTLoginConfig.OPTION_USER_ID, "");
				// Read for the JSON shape only; after any setUserInput call this is always an
				// empty string.
				String pwd = __loginSharePrefs.getString(CTLoginConfig.OPTION_USER_PWD, "");
				user.put(CTLoginConfig.OPTION_USER_ID, id);
				user.put(CTLoginConfig.OPTION_USER_PWD,pwd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return user;
	}
	
    /**
     * 缓存设备唯一标示。
     * @param clientID 客户端的CLIENT_ID。
     */
	public void setClientID(String clientID){
		if(__loginSharePrefs!=null)
		{
			commitDataToPrefs(CTLoginConfig.OPTION_CLIENT_ID, clientID);
		}
	}
	
    /**
     * 获得设备唯一标示
     * @return clientID.
     */
	public String getClientID()
	{
		// Empty string when no client ID was saved yet; null when the preferences are missing.
		return __loginSharePrefs!=null?__loginSharePrefs.getString(CTLoginConfig.OPTION_CLIENT_ID,""):null;
	}

    /**
     * 按值的类型将键值对提交到SharedPreferences。
     * @param key 键。
     * @param settingValue 值。
     * */
	private void commitDataToPrefs(String key, Object settingValue) {

		if(__loginSharePrefs!=null)
		{
			SharedPreferences.Editor editor = __loginSharePrefs.edit();
			// Only Boolean, String, Float, Integer and Long are written. Any other type, or null,
			// writes nothing (a Double is dropped, for example), though the empty edit is still
			// committed.
			if (settingValue instanceof Boolean) {
				editor.putBoolean(key, (Boolean) settingValue);
			} else if (settingValue instanceof String) {
				editor.putString(key, (String) settingValue);
			} else if ((settingValue instanceof Float)) {
				editor.putFloat(key, (Float) settingValue);
			} else if ((settingValue instanceof Integer)) {
				editor.putInt(key, (Integer) settingValue);
			} else if ((settingValue instanceof Long)) {
				editor.putLong(key, (Long) settingValue);
			}
			// commit writes synchronously, so the calling thread waits for the disk write.
			editor.commit();
		}

	}


}
