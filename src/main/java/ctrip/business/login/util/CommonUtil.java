/*
 * Static helpers for the login screens: centered custom toasts whose duration depends on text
 * width, layout animation, software rendering for some WebViews, star masking for password fields,
 * a double-click guard and checks for verification codes and phone numbers. The double-click guard
 * keeps one shared timestamp across every caller.
 */
package ctrip.business.login.util;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.graphics.Paint;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.business.login.R;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录模块的工具类
 */
public class CommonUtil
{

	/**
	 * Time of the last click that was let through; shared by every isFastDoubleClick caller.
	 */
	private static long lastClickTime = 0;
	
	private static int mToastCount = 5;

	/**
	 * 显示提示信息
	 * @param message 提示信息
	 */
	public static void showToast(String message){
		
        // Null or empty messages show no toast.
        if(!StringUtil.emptyOrNull(message)){
			Toast toast = new Toast(FoundationContextHolder.context);
			View toastRoot = LayoutInflater.from(FoundationContextHolder.context).inflate(R.layout.common_toast, null);
			TextView tv = (TextView) toastRoot.findViewById(R.id.toast_message);
			tv.setText(message);
			toast.setView(toastRoot);
			toast.setDuration(computeMsgLength(tv, message));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
        }	
    }
	
	private static int computeMsgLength(TextView tv,String value){
		int length = Toast.LENGTH_SHORT;
		Paint paint = tv.getPaint();
		if(paint!=null){
			// Width limit = first value from DeviceUtil.getScreenSize − pixels for 50dip − 24;
			// e.g. 1080 − 150 − 24 = 906, so text measuring over 906 px gets LENGTH_LONG.
			int showMagLength=DeviceUtil.getScreenSize(FoundationContextHolder.context.getResources().getDisplayMetrics())[0] - DeviceUtil.getPixelFromDip(FoundationContextHolder.context.getResources().getDisplayMetrics(), 50)-24;
			float textSize = paint.measureText(value);
			if(textSize > showMagLength){
				length = Toast.LENGTH_LONG;
			}
		}
		return length;
	}

	/**
	 * 添加动画效果(广告使用)
	 * @param view
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void addAnimForAds(View view){
	
		if (DeviceUtil.getSDKVersionInt() >= Build.VERSION_CODES.HONEYCOMB) {
			// Only a ViewGroup gets the 300 ms LayoutTransition; other views are left unchanged.
			if(view instanceof ViewGroup){
				ViewGroup group = (ViewGroup)view;
				LayoutTransition transition = new LayoutTransition();
				transition.setDuration(300);
				group.setLayoutTransition(transition);
			}
		}

	}

	/**
	 * 特定机型及KITKAT以上版本的WebView使用软件绘制
	 * @param view
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void processSpecialModel(WebView view)
	{
		if (view != null && DeviceUtil.getSDKVersionInt() >= Build.VERSION_CODES.HONEYCOMB) {
			// This brand and model combination gets a software layer on any HONEYCOMB-or-later
			// version, then returns so the KITKAT check is skipped.
			if("Huawei".equalsIgnoreCase(Build.BRAND)
					&& Build.MODEL != null &&(Build.MODEL.contains("T8951") || Build.MODEL.contains("t8951"))){
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				return ;
			}
			// From KITKAT on, every WebView passed in gets a software layer.
			if(DeviceUtil.getSDKVersionInt() >= Build.VERSION_CODES.KITKAT){
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}

	/**
	 * 密码字符转换成*
	 */
	public static void convertPasswordCharToStar(EditText edt)
	{
		edt.setTransformationMethod(new StarPasswordTransformationMethod());
	}

	/**
	 * 密码字符转换类
	 */
	private static class StarPasswordTransformationMethod extends PasswordTransformationMethod
	{
		public StarPasswordTransformationMethod()
		{
		}

		/**
		 * 获取转换后的字符串
		 * @param source 源字符串
		 * @param view    View
		 * @return    转换后的字符串
		 */
		public CharSequence getTransformation(CharSequence source,View view)
		{
			return new PasswordCharSequence(source);
		}

		private class PasswordCharSequence implements CharSequence
		{
			private CharSequence mSource;

			/**
			 * 密码字符转换对象
			 * @param source 需要转换的字符串
			 */
			public PasswordCharSequence(CharSequence source)
			{
				mSource = source;
			}

			public int length()
			{
				return mSource.length();
			}

			public char charAt(int index)
			{
				// Each position shows '*', while length follows the source text, so the mask has
				// as many stars as there are characters.
				return '*';
			}

			public CharSequence subSequence(int start, int end)
			{
				return mSource.subSequence(start, end);
			}
		}
	}

	/**
	 * 判断是否快速点击
	 * @return 点击结果
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only clicks that are let through update lastClickTime; e.g. clicks at 1000, 1300 and
		// 1600 ms give false, true, false, since 1300 is not recorded and 1600 − 1000 = 600. A gap
		// of 0 also counts as not fast.
		if (0 < timeD && timeD < 500) {
			return true;
		} else {

			lastClickTime = time;
		}
		return false;
	}


	/**
	 * 检查验证码是否有效
	 *
	 * @param num
	 * @return
	 */
	public static int isVerifyCode(String num, int limiteLength) {

		// Returns 1 only when the length matches exactly and StringUtil.isNumString returns 1;
		// every other case returns 0.
		if (num.length() != limiteLength)
			return 0;

		if (StringUtil.isNumString(num) == 1) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 手机号码校验
	 */
	public static int isMobileNumber_login(String num) {

		// The prefixes allowed are 13x, 15x except 154, 170 and 176–178, 145, 147 and 18x, each
		// followed by eight digits; e.g. 13812345678 passes and 15412345678 fails.
		Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0,6-8])|(147)|(145)|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(num);

		// 必须是11位
		if (11 != num.length())
			return 0;

		// 必须全数字
		if (StringUtil.isNumString(num) == 1) {

			// 号段校验
			if (!matcher.find()) {
				return 0;
			} else {
				// 全部ok了
				return 1;
			}

		} else {
			return 0;
		}
	}

}
