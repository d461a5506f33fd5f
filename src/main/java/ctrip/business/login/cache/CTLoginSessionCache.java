/*
 * Keeps login session data in memory for the whole process as a key/value map, alongside a login
 * result listener. The single instance is created on the first getInstance call. Every map read or
 * write locks on the map itself. Login status and the user model are stored under keys from
 * CTLoginConfig. logOut resets the session to LogOUT, then blanks the saved user model and user
 * input in CTLoginSharePrefs and the user id and name held by BusinessController.
 */
package ctrip.business.login.cache;

import android.content.Context;

import ctrip.business.base.cachebean.CacheBean;
import gs.business.utils.CacheKeyEnum;
import ctrip.business.base.logical.BusinessController;
import ctrip.business.login.CTLogin;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.config.CTLoginConfig;

import java.util.HashMap;

/**
 * Login Application Session Cache
 * 
 */
public class CTLoginSessionCache extends CacheBean 
{
	private	Context				__prefContext=null; 
	public CTLogin.CTLoginResultListener mResultListener;
	
	private HashMap<String, Object> attributeMap = null;
	/**
	 * The shared instance; nothing in this class resets it once it has been set.
	 */
	private static CTLoginSessionCache instance = null;
    /**
     * 获取登录缓存的实例。
     * @param context 系统上下文。
     * @return 登录缓存的实例。
     */
    public static CTLoginSessionCache getInstance(Context context)
    {
    	// The context passed on the first call is the one stored; later calls get the same object
    	// whatever context they pass.
    	if(instance == null)
    	{
    		instance = new CTLoginSessionCache(context);
    	}
    	return instance;
    }
    /**
     * 构造方法。
     * @param context 上下文。
     */
	private CTLoginSessionCache(Context context)
	{
		super();
		__prefContext = context;
		attributeMap = new HashMap<String, Object>();
	}

    /**
     * 存储登录的键值对。
     * @param key 键。
     * @param value 值。
     */
	public void put(String key, Object value)
	{
		synchronized (attributeMap) {
			attributeMap.put(key, value);
		}
	}
    /**
     * 获取存储登录对的键值。
     * @param key 键。
     * @return 相应的值。
     */
	public Object get(String key)
	{
		synchronized (attributeMap) {
			Object result = null;
			// Returns null both for a missing key and for a key stored with a null value, so
			// callers cannot tell the two apart.
			if (attributeMap.containsKey(key)) {
				result = attributeMap.get(key);
			}
			return result;
		}
	}
	
    /**
     * 清空存储登录对的键值。
     */
	public void clear() {
		synchronized (attributeMap) {
			attributeMap.clear();
		}
	}
    /**
     * 判读是否包含某个键值。
     * @param key 键。
     * @return 是：ture；否：false。
     */
	public boolean contains(String key) {
		synchronized (attributeMap) {
			return attributeMap.containsKey(key);
		}
	}
    /**
     * 移除某个键值对。
     * @param key 键。
     */
	public void remove(String key) {
		synchronized (attributeMap) {
			// Removing a missing key is a no-op, so calling this twice for the same key is
			// harmless.
			if (attributeMap.containsKey(key)) {
				attributeMap.remove(key);
			}
		}
	}
	
    /**
     * 设置用户登录页面登录回调监听器。
     * @param listener 登录结果回调监听器。
     */
	public void setLoginResultListener(CTLogin.CTLoginResultListener listener){
		mResultListener = listener;
	}
	
    /**
     * 获取用户登录页面登录回调监听器。
     * @return 登录页面登录回调监听器。
     */
	public CTLogin.CTLoginResultListener getLoginResultListener(){
		return mResultListener;
	}
	
    /**
     * 设置当前登录状态。
     * @param flag 登陆状态。
     */
	public void setLoginStatus(CTLoginConfig.LoginStatusEnum flag)
	{
		// Writes through the shared instance rather than this object; the status is then read back
		// by getLoginStatus under the same key.
		if(instance != null){
			instance.put(CTLoginConfig.LOGIN_STATUS_FLAG, flag);
		}
	}
	
    /**
     * 获取当前用户登录状态。
     * @return 登录状态。
     */
	public CTLoginConfig.LoginStatusEnum getLoginStatus()
	{
		// The LogOUT fallback applies only when no instance exists. With an instance, this returns
		// null if the status was never set. The stored value must be a LoginStatusEnum, or the
		// cast fails.
		if(instance != null){
			return (CTLoginConfig.LoginStatusEnum)instance.get(CTLoginConfig.LOGIN_STATUS_FLAG);
		}
		return CTLoginConfig.LoginStatusEnum.LogOUT;
	}
	
	/**
	 * 获取当前登陆会员信息。
	 * */
	public UserInfoViewModel getUserInfoModel(){
		if(instance != null){
			// Returns null until a UserInfoViewModel has been put under OPTION_USERMODEL_CACHE;
			// any other type stored there makes the cast fail.
			return (UserInfoViewModel)instance.get(CTLoginConfig.OPTION_USERMODEL_CACHE);
		}
		return null;
	}
	
    /**
     * 注销会员，清除sharePreference、对内购全局变量、对象缓存。
     */
	public void logOut(){
		// Clearing and then putting LogOUT means the status reads LogOUT rather than null
		// afterwards. The clear also drops the cached client ID, which CTLoginConfig.getClientID
		// then reloads from preferences.
		if(instance != null){
			getInstance(CTLoginConfig.getApplication()).clear();
			getInstance(CTLoginConfig.getApplication()).put(CTLoginConfig.LOGIN_STATUS_FLAG, CTLoginConfig.LoginStatusEnum.LogOUT);
		}
		// The persisted copies are blanked even when there is no instance. setUserInput also
		// always blanks the saved password.
		CTLoginSharePrefs.getInstance(CTLoginConfig.getApplication()).setUserModelCache("");
		CTLoginSharePrefs.getInstance(CTLoginConfig.getApplication()).setUserInput("", "");
		BusinessController.setAttribute(CacheKeyEnum.user_id, "");
		BusinessController.setAttribute(CacheKeyEnum.user_name, "");
	}
}
