/*
 * Shows a fixed list of recommended apps. onViewCreated attaches an AppAdapter to the ListView,
 * then buildRecommendList fills it in a set order. The first entry is added only for one channel
 * id, so the list holds six items or five. AppAdapter binds each AppInfo to a recycled row through
 * an AppViewHolder. The per-item expanded flag decides whether the description is clipped to two
 * lines. Row listeners receive the adapter, the holder, the item and the row, so they can act on
 * that exact entry.
 */
package com.android.ctrip.gs.ui.profile.mygs.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSCommonUtil;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class GSAppRecommend extends GSProfileBaseFragment {

	protected int selectedPosition = -1;
	protected View currentView = null;
	private ListView listView;
	private AppAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_profile_app_recommend_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		PageCode = "AppRecommendation";

		listView = (ListView) view.findViewById(R.id.app_recommend_listview);
		adapter = new AppAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter must exist before this call, because buildRecommendList ends by adding to
		// it; swapping these lines would dereference a null adapter.
		buildRecommendList();
	}

	private void buildRecommendList() {
		List<AppInfo> recommendList = new ArrayList<AppInfo>();
		recommendList.clear();

		// The entry is added only when GSCommonUtil.a() returns exactly "360shouzhu". equals on
		// the literal also handles a null result without throwing. Any other result leaves the
		// list at five entries.
		if ("360shouzhu".equals(GSCommonUtil.a())) {
			AppInfo s1 = new AppInfo();
			s1.appName = "360手机助手";
			s1.downloadUrl = "http://openbox.mobilem.360.cn/channel/getImageUrl?src=cp&app=360box";
			s1.iconRes = R.drawable.icon_app_recomend_360;
			s1.appDescription = "数十万款Android软件和游戏供您下载，360安全中心检测全方位安全保障。";
			recommendList.add(s1);
		}

		AppInfo s2 = new AppInfo();
		s2.appName = "途安旅行";
		s2.downloadUrl = "http://m.travel-app.example/m/c3?app=3";
		s2.iconRes = R.drawable.icon_app_recomend_ctrip;
		s2.appDescription = "随手订酒店、机票、火车票、汽车票、景点门票、用车、团购、旅游产品，途安在手，说走就走！";
		recommendList.add(s2);

		AppInfo s3 = new AppInfo();
		s3.appName = "铁友火车票";
		s3.downloadUrl = "http://img3.tieyou.com/app/tieyou.apk";
		s3.iconRes = R.drawable.icon_app_recomend_tieyou;
		s3.appDescription = "买火车票 for 12306 高铁汽车抢票订票管家途安旗下2015抢票神器，随时随地购买火车票，汽车票，退票、改签，官方票源，全程免费";
		recommendList.add(s3);

		AppInfo s4 = new AppInfo();
		s4.appName = "美颜相机";
		s4.downloadUrl = "http://meiyan.dl.meitu.com/myxj.apk";
		s4.iconRes = R.drawable.icon_app_recomend_meiyan;
		s4.appDescription = "把手机变成自拍神器，美图秀秀团队倾力打造！大牌明星强力推荐！连续12天蝉联App Store总榜冠军，好评率全球第一！最流行的自拍软件，全球1.5亿用户正在使用！";
		recommendList.add(s4);

		AppInfo s5 = new AppInfo();
		s5.appName = "知乎";
		s5.downloadUrl = "http://api.zhihu.com/client/download/apk";
		s5.iconRes = R.drawable.icon_app_recomend_zhihu;
		s5.appDescription = "知乎是真实专业的问答讨论型社区，每天围绕上万话题展开精彩讨论，超过千万用户在知乎分享彼此的知识、经验和见解。";
		recommendList.add(s5);

		AppInfo s6 = new AppInfo();
		s6.appName = "花瓣";
		s6.downloadUrl = "http://hbfile.b0.upaiyun.com/android/huaban-android.apk";
		s6.iconRes = R.drawable.icon_app_recomend_huaban;
		s6.appDescription = "花瓣是一个基于图片社交应用，花瓣上汇集了全球最热门，最受欢迎的美图。包括：家居/装饰、旅游旅行、美食、手工/布艺、婚纱/婚礼、服饰/街拍/秀场、搭配、造型/美妆/纹身、潮品/单品";
		recommendList.add(s6);

		// All entries go in with one call, keeping insertion order: the optional channel entry
		// first, then the five fixed ones.
		adapter.addAll(recommendList);
	}

	/**
	 * Plain data for one row. expanded is stored here rather than on the view, so a row's open or
	 * closed state survives when its view is recycled for another position.
	 */
	static class AppInfo {
		String appName;
		int iconRes;
		String downloadUrl;
		String appDescription;
		boolean expanded = false;
	}

	class AppAdapter extends CompatArrayAdapter<AppInfo> {

		public AppAdapter(Context context) {
			// No layout resource is given to the base adapter, because getView below inflates and
			// fills every row itself.
			super(context, -1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AppViewHolder holder = null;
			// A new row is inflated and its child views are looked up once, then cached in a
			// holder stored as the view tag. A recycled row gets its holder back from that tag
			// without further lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gs_profile_app_recommend_list_item,
						parent, false);
				holder = new AppViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
				holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
				holder.descriptionView = (GSAutoLineTextView) convertView.findViewById(R.id.app_description);
				holder.descriptionView.a(4);
				holder.moreView = (TextView) convertView.findViewById(R.id.app_description_more);
				holder.downloadView = (TextView) convertView.findViewById(R.id.app_download);
				convertView.setTag(holder);
			} else {
				holder = (AppViewHolder) convertView.getTag();
			}
			final AppInfo item = getItem(position);
			holder.nameView.setText(item.appName);

			Bitmap icon = GSImageHelper.a(getActivity(), item.iconRes);
			holder.iconView.setImageBitmap(icon);
			holder.iconView.setImageResource(item.iconRes);
			holder.descriptionView.setText(item.appDescription);
			// New listeners are attached on every bind, so a recycled row acts on the item it now
			// shows, not the one it showed before.
			holder.moreView.setOnClickListener(new AppDescriptionMoreClickListener(this, holder, item, convertView));
			holder.downloadView.setOnClickListener(new AppDownloadClickListener(this, item));
			// Expanded rows get unlimited lines and the "收起" label. Others are capped at 2 lines
			// with "更多". The text is set again after the line limit changes.
			if (item.expanded) {
				holder.moreView.setText("收起");
				holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
				holder.descriptionView.setText(item.appDescription);
			} else {
				holder.moreView.setText("更多");
				holder.descriptionView.setMaxLines(2);
				holder.descriptionView.setText(item.appDescription);
			}
			return convertView;
		}

	}

	/**
	 * Caches one row's child views so getView skips findViewById on recycled rows.
	 */
	static class AppViewHolder {
		TextView nameView;
		ImageView iconView;
		GSAutoLineTextView descriptionView;
		TextView downloadView;
		TextView moreView;
	}
}
