/*
 * Shows the contents list of one district's travel guide and drives the download of that guide for
 * offline use. goTo checks and packs the launch values into a Bundle, onCreateView binds the views
 * and checks storage permissions, and once they are held a PicDownLoadServiceConnector is bound.
 * onViewCreated copies the arguments into fields and into the download model. initWithData loads
 * the guide JSON from the local cache, from ModelRegistry or over HTTP, and showData feeds it to
 * the shared GSStrategyBus singleton, the adapter and the list. Download progress arrives as
 * EventBus events that are turned into updateStatus calls, and each call changes the bottom
 * download bar.
 */
package ctrip.android.strategy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gs.strategy.R;
import com.umeng.analytics.MobclickAgent;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.model.ModelRegistry;
import ctrip.android.strategy.model.entity.DownloadStatus;
import ctrip.android.strategy.model.entity.OneCategoryEntity;
import ctrip.android.strategy.model.entity.event.DownloadingEvent;
import ctrip.android.strategy.model.entity.event.EventBase;
import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.util.DateFormatUtil;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.GSStrategyHelper;
import ctrip.android.strategy.util.HttpUtil;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.ReadHistory;
import ctrip.android.strategy.util.StrategyDownloadHelper;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.view.FlashView;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.business.login.util.CommonUtil;

import gs.business.common.CtripActionLogUtil;
import gs.business.common.GSH5Url;
import gs.business.common.Tick;
import gs.business.common.eventbus.EventBus;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsRequestModel;
import gs.business.permission.PermissionListener;
import gs.business.permission.PermissionUtils;
import gs.business.permission.PermissionsDispatcher;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.svg.SVGImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Implements PermissionListener so the PermissionsDispatcher request made in
 * checkCameraAndStoragePermissionAndStartTakingPhoto reports back to this fragment.
 */
public class GSStrategyContentsFragment extends GSBaseFragment implements PermissionListener {

	public static void goTo(Activity ctx, int districtId, int type) {
	}

	/**
	 * Maps strategyType 0, 1, 2, 7 and 8 to a StrategyType; any other value leaves type null,
	 * which the check below rejects. For example, strategyType 3 gives null, so a toast is shown
	 * and nothing is started.
	 */
	public static void goTo(Activity ctx, String jsonurl, String districtName, int districtId, int flag,
			String shareImageUrl, int strategyType, String wikiSize, String districtEname, String districtDetailName) {
		GSStrategyBus.StrategyType type = null;
		if (strategyType == 0) {
			type = GSStrategyBus.StrategyType.FROM_OTHERS;
		} else if (strategyType == 1) {
			type = GSStrategyBus.StrategyType.FROM_LIST;
		} else if (strategyType == 2) {
			type = GSStrategyBus.StrategyType.FROM_DEST;
		} else if (strategyType == 7) {
			type = GSStrategyBus.StrategyType.FROM_RESTAURANT;
		} else if (strategyType == 8) {
			type = GSStrategyBus.StrategyType.FROM_SHOPPING;
		}

		// The activity must be alive, the JSON URL and district name must be non-empty and the id
		// must be positive. The English name, detail name, share image URL and wiki size are not
		// checked and may be stored as null.
		if (ctx == null || ctx.isFinishing() || TextUtils.isEmpty(jsonurl) || TextUtils.isEmpty(districtName)
				|| districtId <= 0 || type == null) {
			CommonUtil.showToast("数据格式不对");
			return;
		}
		Bundle args = new Bundle();
		args.putString(KEY_JSONURL, jsonurl);
		args.putString(KEY_DISTRICT_NAME, districtName);
		args.putString(KEY_DISTRICT_ENAME, districtEname);
		args.putString(KEY_DISTRICT_DETAIL_NAME, districtDetailName);
		args.putString(KEY_SHARE_IMAGE_URL, shareImageUrl);
		args.putString(KEY_WIKI_SIZE, wikiSize);
		args.putInt(KEY_DEST_ID, districtId);
		args.putSerializable(KEY_STRATEGY_TYPE, type);
		GSCommonActivity.start(ctx, GSStrategyContentsFragment.class, args);
	}

	/**
	 * These keys are written by goTo and read back by onViewCreated, so a key renamed in one place
	 * must be renamed in the other.
	 */
	private static final String KEY_JSONURL = "JSON_URL";
	private static final String KEY_DEST_ID = "KEY_DEST_ID";
	private static final String KEY_SHARE_IMAGE_URL = "KEY_SHARE_IMAGE_URL";
	private static final String KEY_DISTRICT_NAME = "KEY_DISTRICT_NAME";
	private static final String KEY_DISTRICT_ENAME = "KEY_DISTRICT_ENAME";
	private static final String KEY_DISTRICT_DETAIL_NAME = "KEY_DISTRICT_DETAIL_NAME";
	private static final String KEY_WIKI_SIZE = "KEY_WIKI_SIZE";
	private static final String KEY_STRATEGY_TYPE = "KEY_STRATEGY_TYPE";
	/**
	 * Request code handed to PermissionsDispatcher for the storage permission request.
	 */
	private static final int REQUEST_CODE_ASK_MISS_PERMISSIONS = 132;

	FragmentActivity mActivity;

	private ArrayList<OneCategoryEntity> mAllCategoryList = new ArrayList<>();
	private GSStrategyContentsAdapter mAdapter = null;
	private String mJsonUrl = "";
	private String mDistrictEname = "";
	String mShareImageUrl = "";
	String mDistrictName = "";
	int mDistrictId;
	ExpandableListView mListView;
	GSFrameLayout4Loading mLoadingLayout;
	private TextView mTitleTv;
	TextView mTitleDownTV;
	TextView mBootomDownloadTV;
	ProgressBar mBootomProgressBar;
	ImageView mBootomImage;
	LinearLayout mDownloadLayout;
	private SVGImageView mBtnBack;
	private SVGImageView mBtnShare;
	private SVGImageView mBtnSearch;
	FlashView mFlashView;
	PicDownLoadServiceConnector mConnUtil;
	/**
	 * Filled from the arguments in onViewCreated and passed as is to mDownloadUtil.startDownload
	 * in doDownload.
	 */
	GSStrategyModel mDownloadModel = new GSStrategyModel();
	StrategyDownloadHelper mDownloadUtil;
	private GSStrategyBus.StrategyType mStrategyType = GSStrategyBus.StrategyType.FROM_OTHERS;
	private String mDistrictDetailName = "";
	private String mWikiSize = "";
	/**
	 * Used only to timestamp the progress log line in onEventMainThread.
	 */
	private SimpleDateFormat formatT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
	/**
	 * Set from the connector in initWithData and by every updateStatus call; showData applies it
	 * again so the bar matches the state found before the list was built.
	 */
	DownloadStatus mCurrentDownloadStatus = DownloadStatus.Not_DownLoaded;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (FragmentActivity) activity;
		// The bus singleton is reset on attach, before showData initializes it with this
		// district's data.
		GSStrategyBus.getInstance().reset();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, which is why the InflateParams lint warning is suppressed.
		View view = inflater.inflate(R.layout.gs_fragment_strategy_content, null);
		mBtnBack = (SVGImageView) view.findViewById(R.id.mBtnBack);
		mBtnShare = (SVGImageView) view.findViewById(R.id.mBtnShare);
		mBtnSearch = (SVGImageView) view.findViewById(R.id.mBtnSearch);
		mFlashView = (FlashView) view.findViewById(R.id.flashView);
		mTitleTv = (TextView) view.findViewById(R.id.mTitleTv);
		mTitleDownTV = (TextView) view.findViewById(R.id.mTitleDownTV);
		mBootomProgressBar = (ProgressBar) view.findViewById(R.id.mBootomProgressBar);
		mBootomDownloadTV = (TextView) view.findViewById(R.id.mBootomDownloadTV);
		mDownloadLayout = (LinearLayout) view.findViewById(R.id.mDownloadLayout);
		mBootomImage = (ImageView) view.findViewById(R.id.mBootomImage);
		mListView = (ExpandableListView) view.findViewById(R.id.mListView);
		mLoadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.mLoadingLayout);
		// The refresh listener set here is replaced by RetryClickListener once initWithData
		// reaches the network path.
		mLoadingLayout.setRefreshListener(new ReloadClickListener(this));
		mBtnBack.setOnClickListener(new BackKeyClickListener(this));
		mDownloadLayout.setOnClickListener(new DownloadButtonClickListener(this));
		mBtnShare.setOnClickListener(new ShareClickListener(this));
		// Runs last because the no-permission-needed branch calls mLoadingLayout, which must
		// already be found.
		checkCameraAndStoragePermissionAndStartTakingPhoto();
		return view;
	}

	final String getShareContent() {
		return "干货，旅行达人教你玩转" + mDistrictName + "！旅行带上“口袋攻略”就够了！";
	}

	final String getShareURl() {
		// Appends the district id and ".html" to the full guides URL; for example, id 123 gives
		// the full URL of "/webapp/you/guides/" followed by "123.html".
		return GSH5Url.getFullUrl("/webapp/you/guides/") + mDistrictId + ".html";
	}

	/**
	 * Checks run in order: with no network it shows a toast; off WiFi it shows a confirm dialog
	 * whose DownloadStartCallback carries isHotelCorr; on WiFi with enough free space it starts at
	 * once; otherwise it shows a low-space toast.
	 */
	final void doDownload(final boolean isHotelCorr) {

		if (!NetworkUtil2.isNetworkAvailable()) {
			CommonUtil.showToast("网络异常，请稍后再尝试下载吧");
			return;
		}

		if (!NetworkUtil2.getNetworkDescription().equals("WIFI")) {

			DialogUtil
					.createTwoButtonDialog(mActivity, "非WiFi网络下载攻略会消耗较多流量,确定要继续么？", "是的,继续", "取消下载", false,
							new DownloadStartCallback(this, isHotelCorr))
					.show();

		} else if (StrategyFileUtil.hasEnoughSpace(mActivity)) {
			// The bar is switched to Downloading at 0 before the download starts, so it already
			// shows the pause label when progress events begin to arrive.
			updateStatus(DownloadStatus.Downloading, 0);
			mDownloadUtil.startDownload(mDownloadModel);
			if (isHotelCorr) {
				HashMap<String, String> extMap = new HashMap<>();
				extMap.put("c_bookname", mDistrictName);
			} else {
				System.out.println();
			}
		} else {
			CommonUtil.showToast("内存不足200M，请清理手机内存后重新下载");
		}
	}

	/**
	 * Requests wiki info for a one-element id list holding only this district; CyWikiInfoCallback
	 * handles the reply.
	 */
	private void checkIsNeedUpdate() {
		// 请求更新指南
		final ArrayList<Integer> desIds = new ArrayList<>();
		GetCyWikiInfoByDistrictIdsRequestModel model = new GetCyWikiInfoByDistrictIdsRequestModel();
		desIds.add(mDistrictId);
		model.DistrictIds = desIds;
		GSApiManager.getInstance().getCyWikiInfoByDistrictIds(model, new CyWikiInfoCallback(this, getActivity()));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registration lets the two onEventMainThread methods receive events; onDestroy does the
		// matching unregister.
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mJsonUrl = bundle.getString(KEY_JSONURL);
			mDistrictName = bundle.getString(KEY_DISTRICT_NAME);
			mDistrictEname = bundle.getString(KEY_DISTRICT_ENAME);

			mDistrictDetailName = bundle.getString(KEY_DISTRICT_DETAIL_NAME);
			mShareImageUrl = bundle.getString(KEY_SHARE_IMAGE_URL);
			mWikiSize = bundle.getString(KEY_WIKI_SIZE);
			mDistrictId = bundle.getInt(KEY_DEST_ID);
			// The type may be absent, for example when the fragment was started without goTo, so
			// it falls back to FROM_OTHERS.
			mStrategyType = (GSStrategyBus.StrategyType) bundle.getSerializable(KEY_STRATEGY_TYPE);
			if (mStrategyType == null) {
				mStrategyType = GSStrategyBus.StrategyType.FROM_OTHERS;
			}
			// The download model takes the district id, both names, image, JSON URL, size, and
			// today as its download date.
			mDownloadModel.cyDestinationId = mDistrictId;
			mDownloadModel.NameZhCn = mDistrictName;
			mDownloadModel.NameEn = mDistrictEname;
			mDownloadModel.ImageUrl = mShareImageUrl;
			mDownloadModel.JsonUrl = mJsonUrl;
			mDownloadModel.wikiSize = mWikiSize;
			mDownloadModel.downLoadDate = DateFormatUtil.getTodayDate();
			mTitleTv.setText(mDistrictName + "口袋攻略");
		} else {
			// With no arguments there is nothing to load, so the no-data view is shown.
			mLoadingLayout.showNoDataView();
		}
	}

	private void processAnimation() {
		// The Handler posts to the thread that calls this, which is the UI thread inside showData,
		// and ScrollToShoppingRunnable runs 100 ms after the group has been selected.
		new Handler().postDelayed(new ScrollToShoppingRunnable(this), 100);
	}

	/**
	 * Tries three sources in turn: the downloaded file cache when the guide is fully downloaded,
	 * then the ModelRegistry value, then an HTTP request (the last two via doInitWithDownLoad).
	 */
	final void initWithData() {
		mLoadingLayout.showLoadingView();
		if (TextUtils.isEmpty(mJsonUrl)) {
			mLoadingLayout.showNoDataView();
		} else {
			GSStrategyModel.GSStrategyDownLoadStatus status = mConnUtil.getDownLoadStatus2(mDistrictId);
			// Reads the connector's status for this district and converts it, so showData later
			// draws the bar in the right state.
			mCurrentDownloadStatus = DownloadStatus.parse(status);
			if (GSStrategyHelper.isStrategyDownloaded(mDistrictId)) {
				mTitleDownTV.setVisibility(View.VISIBLE);
				// The cache is keyed by the id as a string plus the URL; a null result falls
				// through to the network path even for a downloaded guide.
				JSONArray jsonArray = StrategyFileUtil.readJsonArrayCache(mDistrictId + "", mJsonUrl);
				if (jsonArray != null) {
					showData(jsonArray);
					return;
				}
			} else {
				mTitleDownTV.setVisibility(View.GONE);

			}

			mLoadingLayout.setRefreshListener(new RetryClickListener(this));
			doInitWithDownLoad();
		}
	}

	/**
	 * The File is only the target that the HTTP download writes to; it is built up front so both
	 * fallback branches can pass it to doRequest.
	 */
	final void doInitWithDownLoad() {
		/**
		 * 若已有缓存数据则调用showData显示出来，否则走正常下载流程。
		 */
		final File f = new File(StrategyFileUtil.getCacheDir() + StrategyFileUtil.toFileName(mJsonUrl));// 获取攻略存储地址。
		String allData = null;
		try {
			// Uses the district id string as both arguments; any exception counts as no value and
			// leads to a request.
			allData = (String) ModelRegistry.getValue(String.valueOf(mDistrictId), String.valueOf(mDistrictId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(allData)) {
			try {
				JSONArray jsonArray = new JSONArray(allData);
				showData(jsonArray);
				mLoadingLayout.hideAllMask();
			} catch (Exception e) {
				e.printStackTrace();
				doRequest(f);
			}
		} else {
			doRequest(f);
		}
	}

	private void doRequest(File f) {
		HttpUtil.downloadString(mJsonUrl, f, new ContentsResponseListener(this));
	}

	/**
	 * While downloading, progress goes on the primary bar and the secondary is cleared; while
	 * paused it is the reverse. For example, paused at 40 gives primary 0 and secondary 40.
	 */
	private void updateProgressBar(boolean isDownloading, int progress) {
		if (!isDownloading) {
			mBootomProgressBar.setProgress(0);
			mBootomProgressBar.setSecondaryProgress(progress);
		} else {
			mBootomProgressBar.setProgress(progress);
			mBootomProgressBar.setSecondaryProgress(0);
		}
	}

	@SuppressLint("SetTextI18n")
	final void updateStatus(DownloadStatus status, int progress) {
		this.mCurrentDownloadStatus = status;
		switch (status) {
		case Not_DownLoaded:
			mTitleDownTV.setVisibility(View.GONE);
			mDownloadLayout.setVisibility(View.VISIBLE);
			mBootomProgressBar.setVisibility(View.GONE);
			mBootomImage.setVisibility(View.VISIBLE);
			try {
				// The label adds the bus's total size; an exception from that call is logged and
				// the label is left as it was.
				mBootomDownloadTV.setText("下载到本地" + GSStrategyBus.getInstance().getTotalSize());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case Has_Downloaded:
			mTitleDownTV.setVisibility(View.VISIBLE);
			mDownloadLayout.setVisibility(View.GONE);
			mBootomImage.setVisibility(View.GONE);
			break;
		case Pause_Download:
			mTitleDownTV.setVisibility(View.GONE);
			mDownloadLayout.setVisibility(View.VISIBLE);
			mBootomProgressBar.setVisibility(View.VISIBLE);
			mBootomDownloadTV.setText("继续下载");
			mBootomImage.setVisibility(View.GONE);
			updateProgressBar(false, progress);
			break;
		case Downloading:
			mTitleDownTV.setVisibility(View.GONE);
			mDownloadLayout.setVisibility(View.VISIBLE);
			mBootomProgressBar.setVisibility(View.VISIBLE);
			mBootomDownloadTV.setText("暂停下载");
			mBootomImage.setVisibility(View.GONE);
			updateProgressBar(true, progress);
			break;
		}
	}

	/**
	 * Does nothing if the activity is gone. Otherwise it parses the JSON into categories, sets up
	 * the bus, logs the page view, redraws the download bar and checks for an update. It then
	 * builds the adapter, expands every group, adds the read-history header and, for shopping or
	 * food entry, selects the matching group and schedules a scroll.
	 */
	public void showData(final JSONArray jsonArray) {
		if (CommonCheckUtil.isAnyInvalid(mActivity)) {
			return;
		}
		// 将数据绘入UI
		mAllCategoryList = GSStrategyHelper.formatJson(jsonArray);

		// The overseas flag is taken from the first category only and is false when the list is
		// empty.
		GSStrategyBus.getInstance().initWithGSStrategyContentsFragmentInit(mAllCategoryList, mDistrictId,
				mDistrictName, mJsonUrl, mShareImageUrl, mStrategyType,
				mAllCategoryList.size() > 0 && mAllCategoryList.get(0).IsOverSeas, mDistrictEname,
				mDistrictDetailName, mWikiSize);

		if (GSStrategyBus.getInstance().isOverSeas()) {
			// PageCode chooses the analytics page name used for both the Umeng page start and the
			// action log below.
			PageCode = "pocketguide_catalog_international";// 目录页，国外
		} else {
			PageCode = "pocketguide_catalog_domestic";// 目录页，国内
		}
		MobclickAgent.onPageStart(PageCode);
		// 目录页统一埋点
		if (!TextUtils.isEmpty(PageCode)) {
			Tick.begin("GSStrategyContentsFragment_onResume");
			HashMap<String, Object> extMap = new HashMap<>();
			CtripActionLogUtil.logPageView(PageCode, extMap);
			Tick.end();
		}
		// The saved progress for this district is passed so that a paused download reopens at its
		// earlier position.
		updateStatus(mCurrentDownloadStatus, StrategyFileUtil.getProgress(mDistrictId));
		checkIsNeedUpdate();
		mAdapter = new GSStrategyContentsAdapter(mActivity, mAllCategoryList, mDistrictDetailName,
				mStrategyType.isNotShopFoodListDest());
		mListView.setAdapter(mAdapter);
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
		updateHeaderView();
		addFooterView();
		mLoadingLayout.hideAllMask();
		if (mStrategyType.isShoppingOrFood()) {
			// The header is inserted by updateHeaderView before this line, so the found index
			// already counts it. For example, a match at index 3 selects group 2.
			mListView.setSelectedGroup(getShoppingOrFoodPosition() - 1);
			processAnimation();
		}
		mBtnSearch.setOnClickListener(new SearchClickListener2(this));
	}

	/**
	 * Ignores models for other districts; DownloadingEvent converts the model, and events without
	 * a status are dropped.
	 */
	public void onEventMainThread(GSStrategyModel event) {
		if (CommonCheckUtil.isAnyInvalid(mActivity)) {
			return;
		}
		if (event == null || event.cyDestinationId != mDistrictId) {
			return;
		}
		DownloadingEvent de = DownloadingEvent.fromModel(event);
		if (de.downloadStatus != null) {
			long t = System.currentTimeMillis();
			updateStatus(de.downloadStatus, de.progress);
			Log.d("robin", "接收：" + de.toString() + " -- 耗时：" + (System.currentTimeMillis() - t) + "ms-当前时间："
					+ formatT.format(new Date(System.currentTimeMillis())));
		}
	}

	/**
	 * If this district has read history, makes sure the list starts with a marker entry whose
	 * category_type is -7777. It returns true only when it inserts that entry, and both paths
	 * re-expand every group after notifying the adapter.
	 */
	private boolean updateHeaderView() {
		if (CommonCheckUtil.isAnyInvalid(mActivity) || mAdapter == null) {
			return false;
		}
		if (ReadHistory.findHistoryById(mActivity, mDistrictId) != null) {
			// add headview
			if (mAllCategoryList.size() > 0 && mAllCategoryList.get(0).category_type == -7777) {
				// Header already present, just refresh
				mAdapter.notifyDataSetChanged();
				for (int i = 0; i < mAdapter.getGroupCount(); i++) {
					mListView.expandGroup(i);
				}
				return false;
			} else {
				// Insert the item
				OneCategoryEntity headView = new OneCategoryEntity();
				headView.category_type = -7777;
				mAllCategoryList.add(0, headView);
				mAdapter.notifyDataSetChanged();
				for (int i = 0; i < mAdapter.getGroupCount(); i++) {
					mListView.expandGroup(i);
				}
				return true;
			}

		}
		return false;
	}

	private void addFooterView() {
	}

	/**
	 * Returns the index of the first category whose type equals the entry type's category, or 0
	 * when none matches.
	 */
	final int getShoppingOrFoodPosition() {
		for (OneCategoryEntity obj : mAllCategoryList) {
			if (obj.category_type == mStrategyType.category) {
				return mAllCategoryList.indexOf(obj);
			}
		}
		return 0;
	}

	/**
	 * Any non-null EventBase re-runs updateHeaderView, so a read-history change can add the header
	 * while the list is shown.
	 */
	public void onEventMainThread(EventBase event) {
		if (CommonCheckUtil.isAnyInvalid(mActivity)) {
			return;
		}
		if (event != null) {
			updateHeaderView();
		}
	}

	@Override
	public void onDestroy() {
		// The connector exists only after storage permissions were held, so it is unbound only
		// when it was created.
		EventBus.getDefault().unregister(this);
		if (mConnUtil != null) {
			mConnUtil.unbind();
		}
		super.onDestroy();
	}

	/**
	 * Collects the storage permissions not yet held. If any are missing they are requested and the
	 * result comes back through onRequestPermissionsResult; otherwise loading starts at once by
	 * binding the connector.
	 */
	public void checkCameraAndStoragePermissionAndStartTakingPhoto() {
		List<String> permissions = new ArrayList<>();
		filterPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, permissions);
		filterPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions);

		if (permissions.size() > 0) {
			String[] notifyPermissions = permissions.toArray(new String[permissions.size()]);
			PermissionsDispatcher.requestPermissions(this, REQUEST_CODE_ASK_MISS_PERMISSIONS, this, notifyPermissions);
		} else {
			mLoadingLayout.showLoadingView();
			mConnUtil = new PicDownLoadServiceConnector(mActivity, new DownloadUtilReadyListener(this));
		}
	}

	private void filterPermissions(String permission, List<String> permissions) {
		// Checks one permission at a time so that only the missing ones are requested.
		if (!PermissionUtils.hasPermissions((Context) getActivity(), new String[]{permission})) {
			permissions.add(permission);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only read and write storage entries count; if either was denied a toast is shown and
		// nothing loads. When both are granted the connector is bound, this time with
		// DownloadUtilReadyCallback.
		if (permissions != null && permissions.length > 0) {
			boolean granted = true;
			for (int index = 0; index < permissions.length; ++index) {
				if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[index])
						|| Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[index])) {
					if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
						granted = false;
					}
				}
			}
			// 存储权限都已授予则开始加载，否则提示
			if (granted) {
				mLoadingLayout.showLoadingView();
				mConnUtil = new PicDownLoadServiceConnector(mActivity, new DownloadUtilReadyCallback(this));
			} else {
				Toast.makeText(getActivity(), "SD卡读写权限未开启!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {

	}

	@Override
	public void onShowRequestPermissionRationale(int requestCode, boolean isError, String... permissions) {
		// After a rationale is shown, the same permissions are requested again with the same
		// request code.
		if (permissions != null && permissions.length > 0) {
			PermissionsDispatcher.requestAfterRationale(this, requestCode, permissions);
		}
	}

	@Override
	public void onPermissionsError(int requestCode, int[] grantResults, String message, String... permissions) {

	}
}
