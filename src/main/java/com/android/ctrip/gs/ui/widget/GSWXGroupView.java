/*
 * Shows a destination's chat-group entry, kept hidden until a network lookup reports that a group
 * exists. loadWeChatGroup sets the title, sends the district request and hands the result to
 * WeChatGroupCallback, which sets a click listener on rootLayout and makes the view visible. The
 * click path then uses the static clipboard and package helpers and keeps its dialog in
 * wechatDialog.
 */
package com.android.ctrip.gs.ui.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.newmodel25.GetCurrDistrictWeChatGroupRequestModel;

public class GSWXGroupView extends LinearLayout {

	RelativeLayout rootLayout;
	private ImageView weixinImage;
	private ImageView redPoint;
	private TextView groupText;
	/**
	 * Built on the first entry click by WeChatCopyClickListener and reused for later clicks.
	 */
	Dialog wechatDialog = null;

	public GSWXGroupView(Context context) {
		this(context, null);
	}

	public GSWXGroupView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GSWXGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.gs_wx_group_layout, this);

		rootLayout = (RelativeLayout) this.findViewById(R.id.rootLayout);
		weixinImage = (ImageView) this.findViewById(R.id.weiXinImage);
		redPoint = (ImageView) this.findViewById(R.id.redPoint);
		groupText = (TextView) this.findViewById(R.id.wxQunText);

		setVisibility(GONE);
	}

	/**
	 * Returns false when context is null or when the package manager throws NameNotFoundException
	 * for packageName.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean installedPackage = false;
		try {
			if (null != context) {
				context.getPackageManager().getPackageInfo(packageName, 0);
				installedPackage = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return installedPackage;
	}

	/**
	 * Uses the application instance's clipboard service, so no view context is needed; any
	 * exception makes it return false.
	 */
	@TargetApi(11)
	public static boolean copyToClipboard(String lable, String info) {
		boolean success = false;
		try {
			android.content.ClipboardManager c = (android.content.ClipboardManager) GSApplication
					.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
			// 创建一个新的文本clip对象
			android.content.ClipData clip = android.content.ClipData.newPlainText(lable, info);
			// 把clip对象放在剪贴板中
			c.setPrimaryClip(clip);
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public void loadWeChatGroup(Context context, String destinationName, long cityId) {
		// Hidden first, so the view appears only if this request's callback finds a group; cityId
		// is sent as DistrictId.
		setVisibility(GONE);
		groupText.setText(destinationName + "攻略微信群");
		GetCurrDistrictWeChatGroupRequestModel requestModel = new GetCurrDistrictWeChatGroupRequestModel();
		requestModel.DistrictId = cityId;
		ServiceGenerator.generate().getDistrictWeChatGroup(requestModel)
				.enqueue(new WeChatGroupCallback(this, context));
	}
}
