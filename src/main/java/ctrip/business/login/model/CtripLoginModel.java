package ctrip.business.login.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * 自定义登陆
 * 
 *
 */
public class CtripLoginModel {

	public LoginModelBuilder builder;

	public CtripLoginModel(LoginModelBuilder builder) {
		this.builder = builder;
		if (this.builder == null) {
			throw new RuntimeException("LoginModelBuilder can't be null");
		}
	}

	/**
	 * 获取登陆类型
	 * @return 登陆类型枚举值。
	 */
	public int getLoginType() {
		return builder.loginType;
	}

	/**
	 * 获取用户名称
	 * @return 用户名称。
	 */
	public String getUsername() {
		return builder.username;
	}

	/**
	 * 获取标签
	 * @return 标签。
	 */
	public String getTag() {
		return builder.tag;
	}

	
	/**
	 * 会员是否显示登陆界面。
	 */
	public boolean isShowMemberOrNot() {
		return builder.showMemberOrNot;
	}
	
	/**
	 * 来自航班列表登录或者注册。
	 * @return
	 */
	public boolean isBFromFlightList(){
		return builder.bFromFlightList;
	}
	
	public boolean isBWithExtraTask(){
		return builder.bWithExtraTask;
	}
	
	public Uri getUri(){
		return Uri.parse(builder.uri);
	}

	/**
	 * 登录配置类。
	 * 
	 *
	 */
	public static class LoginModelBuilder  implements Serializable{
		private static final long serialVersionUID = -8838071011406616655L;
		/**
		 * 标签。
		 */
		public String tag = "";
		/**
		 * 登录类型。
		 */
		public int loginType = 0;
		/**
		 * 输入的用户名称。
		 */
		public String username = "";
		/**
		 * 是否为会员显示登录界面。
		 */
		public boolean showMemberOrNot = false;
		/**
		 * 是否来自航班列表登录。
		 */
		public boolean bFromFlightList=false;
		/**
		 * 是否有额外任务。
		 */
		public boolean bWithExtraTask = false;
		/**
		 * Uri
		 */
		public String uri;

		/**
		 * 构造方法。
		 * @param loginType 登录类型。
		 * @param tag 标签。
		 */
		public LoginModelBuilder(int loginType, String tag) {
			this.loginType = loginType;
			this.tag = tag;
		}

		/**
		 * 构造方法。
		 * @param loginType 登录类型。
		 */
		public LoginModelBuilder(int loginType) {
			this(loginType, "LOGIN");
		}

		/**
		 * 设置用户名称。
		 * @param username 登陆用户名。
		 * @return 登陆对象类。
		 */
		public LoginModelBuilder setUsername(String username) {
			this.username = username;
			return this;
		}

		
		/**
		 * 设置是否以会员形式显示登录界面。
		 * @param showMemberOrNot 为true以会员显示登陆界面；false以非会员显示登陆界面。
		 * @return 登陆对象类。
		 */
		public LoginModelBuilder setShowMemberOrNot(boolean showMemberOrNot) {
			this.showMemberOrNot = showMemberOrNot;
			return this;
		}

		/**
		 * 航班登录时，设置是否为机票航班列表登录。
		 * @param bFromFlightList 为true是。
		 * @return 登陆对象类。
		 */
		public LoginModelBuilder setBFromFlightList(boolean bFromFlightList) {
			this.bFromFlightList = bFromFlightList;
			return this;
		}
		
		/**
		 * 是否跳转结束后，进行额外任务。
		 * @param bWithExtraTask 为true时。
		 * @return 登陆对象类。
		 */
		public LoginModelBuilder setBWithExtraTask(boolean bWithExtraTask){
			this.bWithExtraTask = bWithExtraTask;
			return this;
		}
		
		public LoginModelBuilder setUri(Uri uri){
			this.uri = uri.toString();
			return this;
		}

		/**
		 * 完成建造。
		 * @return 登陆组件对象实例。
		 */
		public CtripLoginModel creat() {
			return new CtripLoginModel(this);
		}
	}

}
