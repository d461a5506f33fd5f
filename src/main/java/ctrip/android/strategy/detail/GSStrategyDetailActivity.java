/*
 * Shows a swipeable detail view of guide pages, one fragment per page, reached through static goTo
 * methods that pack the request into intent extras. onCreate shows a loading view and posts
 * InitRunnable, which reads the extras back into fields, sets the title-bar buttons and calls
 * processInit to pick the page list and fill the pager. PageChangeListener then keeps the title,
 * counter, page id and read history in step with swipes. Both the share button and ShareEvent
 * posts on EventBus lead to doShare, which builds the share link from the district id and the
 * current page id.
 */
package ctrip.android.strategy.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.strategy.R;

import ctrip.android.strategy.model.entity.OnePageEntity;
import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.ReadHistory;
import ctrip.business.login.util.CommonUtil;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.common.eventbus.EventBus;
import gs.business.utils.GSShareHelper;
import gs.business.view.GSBaseFragmentActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.svg.SVGImageView;

import java.util.ArrayList;

/**
 * 
 * @description 详情页
 */
@SuppressLint("InflateParams") public class GSStrategyDetailActivity extends GSBaseFragmentActivity
{
	/** 页码索引key **/
	private static final String KEY_INDEX = "KEY_INDEX";

	/** 标题 **/
	private static final String KEY_TITLE = "KEY_TITLE";

	/** Section的id **/
	private static final String KEY_SECTION_ID = "KEY_SECTION_ID";

	/** 是否从相关链接打开 **/
	public static final String KEY_IS_FROM_RELATED_LINK = "KEY_IS_FROM_RELATED_LINK";

	/** 是否隐藏 目录按钮 **/
	private static final String KEY_IS_HIDE_MULU_BTN = "KEY_IS_HIDE_MULU_BTN";

	/** 子页的下标 **/
	public static final String KEY_PAGE_CHILD_POSITION = "KEY_PAGE_CHILD_POSITION";

	/** 搜索词汇高亮 列表 **/
	public static final String KEY_SEARCH_WORD_LIST = "KEY_SEARCH_WORD_LIST";

	private ViewPager mViewPager = null;

	/**
	 * Index of the shown page in mAllPages; set from the intent by InitRunnable, clamped in
	 * processInit and updated on each swipe.
	 */
	int mPositionPageIndex = 0;

	/**
	 * Id of the shown page, used to build the share URL.
	 */
	int mPageId = 0;

	/**
	 * Article id used to fetch related-link pages; InitRunnable defaults it to -1.
	 */
	int mSectionId = 0;

	String mTitle;

	private SVGImageView mBtnBack;

	SVGImageView mBtnShare;

	TextView mTitleTv;

	SVGImageView mBtnMuLu;

	TextView mTitleDownTV;

	/**
	 * Page list backing the pager; replaced in processInit and read by PageChangeListener.
	 */
	ArrayList<OnePageEntity> mAllPages = new ArrayList<OnePageEntity>();

	boolean mIsFromRelatedLink = false;

	boolean mIsHideMuLuBtn = false;

	/** 搜索词汇高亮 列表 **/
	ArrayList<String> mHotSearchWordList = new ArrayList<String>();

	/** 子页的下标 **/
	int mOnePageChildPosition = -1;

	/** 通过从目的地点击过来 **/
	public static void goToFromDest(Activity activity, int sectionIndex, int onePageId, int onePageIndex,
			int onePageChildPosition)
	{
	}

	/** 通过目录进入 **/
	public static void goToFromContents(Activity activity, int onePageId, int onePageIndex, String title)
	{
		// onePageId is stored under KEY_INDEX as the start index and onePageIndex as the child
		// position; the contents button is hidden.
		processJump(activity, -1, onePageId, title, false, onePageIndex, null, true);
	}

	/** 通过某篇文章相关攻略来 跳 **/
	public static void goToFromWikiAction(Activity activity, int onePageId, int onePageIndex, String title)
	{
		// Same as the contents path except isHideMuLuBtn is false, so among the entries here this
		// is the only one that leaves the contents button visible.
		processJump(activity, -1, onePageId, title, false, onePageIndex, null, false);
	}

	/** 从最后相关攻略进入 **/
	public static void goToFromRelatedLink(Activity activity, int articleId, String title)
	{
		// articleId selects the related-link page list; the start index is 0 and the child
		// position -1, the same value the fields default to.
		processJump(activity, articleId, 0, title, true, -1, null, true);
	}

	/** 从搜索进入 **/
	public static void goToFromSearch(Activity activity, int onePageId, String title, int onePageChildPosition,
			ArrayList<String> listHotWord)
	{
		// A negative child position is raised to 0, so -3 becomes 0; the hot words are passed on
		// for highlighting.
		processJump(activity, -1, onePageId, title, false, onePageChildPosition < 0 ? 0 : onePageChildPosition,
				listHotWord, true);
	}

	/** 跳转 **/
	private static void processJump(Activity activity, int articleId, int pageId, String title,
			boolean isFromRelatedLink, int onePageChildPosition, ArrayList<String> listHotWord, boolean isHideMuLuBtn)
	{
		// Returns before building the intent when CommonCheckUtil.isAnyInvalid reports true (the activity is gone) for
		// the caller.
		if (CommonCheckUtil.isAnyInvalid(activity))
		{
			return;
		}
		// This list only validates the request; processInit fetches it again inside the new
		// activity.
		ArrayList<OnePageEntity> listPages = new ArrayList<OnePageEntity>();
		if (!isFromRelatedLink)
		{
			listPages = GSStrategyBus.getInstance().getAllPages();
		}
		else
		{
			listPages = GSStrategyBus.getInstance().getOnePageFromRelatedLinkBySectionId(articleId);
		}
		// Rejects an empty list or a start index past the end; with 4 pages, pageId 4 shows the
		// toast and no screen opens.
		if (listPages == null || listPages.size() == 0 || pageId >= listPages.size())
		{
			CommonUtil.showToast("数据格式不对");
			return;
		}

		// These keys must match the literal strings InitRunnable reads back.
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putInt(KEY_SECTION_ID, articleId);
		bundle.putInt(KEY_INDEX, pageId);
		bundle.putBoolean(KEY_IS_FROM_RELATED_LINK, isFromRelatedLink);
		bundle.putBoolean(KEY_IS_HIDE_MULU_BTN, isHideMuLuBtn);
		bundle.putInt(KEY_PAGE_CHILD_POSITION, onePageChildPosition);
		bundle.putStringArrayList(KEY_SEARCH_WORD_LIST, listHotWord);
		Intent intent = new Intent(activity, GSStrategyDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registered so onEvent(ShareEvent) receives posts; onDestroy unregisters it.
		EventBus.getDefault().register(this);

		// PageCode, an inherited field, is chosen by whether the district is overseas.
		PageCode = GSStrategyBus.getInstance().isOverSeas() ? "pocketguide_details_international"
				: "pocketguide_details_domestic";

		setContentView(R.layout.gs_fragment_strategy_detail);
		// Must run before InitRunnable, since it binds the title views that InitRunnable and
		// processInit write to.
		initActionBarWithCustomView(R.layout.gs_strategy_detail_titlebar_layout);

		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mLoadingLayout = (GSFrameLayout4Loading) findViewById(R.id.mLoadingLayout);
		mToastLayout = (RelativeLayout) findViewById(R.id.mToastLayout);

		mLoadingLayout.showLoadingView();
		// This Handler binds to the main thread's looper, so InitRunnable runs on the UI thread
		// after onCreate returns, with the loading view already up.
		Handler handler = new Handler();
		handler.postDelayed(new InitRunnable(this), 1);
	}

	/**
	 * Fills the pager once InitRunnable has set mIsFromRelatedLink, mSectionId and
	 * mPositionPageIndex. Exceptions while fetching are printed and dropped, so mAllPages keeps
	 * its earlier value and the empty check below decides.
	 */
	final void processInit()
	{
		try
		{
			if (!mIsFromRelatedLink)
			{
				mAllPages = GSStrategyBus.getInstance().getAllPages();
				if (mAllPages != null && mPositionPageIndex < mAllPages.size() && mAllPages.get(mPositionPageIndex) != null)
				{
					// mPageId follows the entry at the start index and feeds the share URL.
					mPageId = mAllPages.get(mPositionPageIndex).onePageId;
				}
			}
			else
			{
				mAllPages = GSStrategyBus.getInstance().getOnePageFromRelatedLinkBySectionId(mSectionId);
				if (mAllPages != null && mAllPages.size() > 0)
				{
					// Related-link lists take their page id from the first entry.
					mPageId = mAllPages.get(0).onePageId;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (mAllPages == null || mAllPages.size() == 0)
		{
			mLoadingLayout.showNoDataView();
			return;
		}

		mViewPager.setOnPageChangeListener(new PageChangeListener(this));
		GSStrategyDetailViewPagerAdapter adapter = new GSStrategyDetailViewPagerAdapter(this, mSectionId, mIsFromRelatedLink, mAllPages,
				mOnePageChildPosition, mHotSearchWordList);
		mViewPager.setAdapter(adapter);
		// Clamps the start index into range; with 5 pages, index 7 becomes 0, and index 2 shows
		// "3/5".
		if (mPositionPageIndex < 0 || mPositionPageIndex > mAllPages.size() - 1)
		{
			mPositionPageIndex = 0;
		}
		mTitleDownTV.setText(String.format("%d/%d", mPositionPageIndex + 1, mAllPages.size()));
		mViewPager.setCurrentItem(mPositionPageIndex);
		// Keeps 3 pages on each side alive when there are more than 3 pages, otherwise 1.
		mViewPager.setOffscreenPageLimit(mAllPages.size() > 3 ? 3 : 1);
		// Records the starting page; saveToHistory skips related-link views.
		saveToHistory(this, mPositionPageIndex, mTitle, GSStrategyBus.getInstance().getDistrictId());
		mTitleTv.setText(mTitle);

		mLoadingLayout.hideLoadingView();

	}

	/**
	 * Sets up the custom title bar only when layoutID is positive and an action bar exists;
	 * otherwise the title and button fields stay null. Back and share are looked up on the custom
	 * view, the others through the activity.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) private void initActionBarWithCustomView(int layoutID)
	{
		if (layoutID > 0)
		{
			ActionBar actionBar = this.getActionBar();
			if (actionBar != null)
			{
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setCustomView(layoutID);
				View customView = actionBar.getCustomView();
				mBtnBack = (SVGImageView) customView.findViewById(R.id.mBtnBack);
				mBtnShare = (SVGImageView) customView.findViewById(R.id.mBtnShare);
				mTitleTv = (TextView) findViewById(R.id.mTitleTv);
				mSpaceView = findViewById(R.id.mSpaceView);
				mBtnMuLu = (SVGImageView) findViewById(R.id.mBtnMuLu);
				mTitleDownTV = (TextView) findViewById(R.id.mTitleDownTV);

				mBtnBack.setOnClickListener(new BackClickListener(this));

				mBtnShare.setOnClickListener(new ShareClickListener(this));
			}
		}
	}

	/** 将已指引页信息保存到历史记录 */
	final void saveToHistory(Context context, int savedIndex, String pageTitle, long districtId)
	{
		// Related-link views are never recorded, so the history reflects only the main page list.
		if (!mIsFromRelatedLink)
		{
			ReadHistory.saveHistory(context, new ReadHistory.ReadHistoryItem(savedIndex, pageTitle, districtId));
		}
	}

	View mSpaceView;

	private String getShareTitle()
	{
		return GSStrategyBus.getInstance().getDistrictName() + "口袋攻略";
	}

	private String getShareContent()
	{
		return "干货，旅行达人教你玩转" + GSStrategyBus.getInstance().getDistrictName() + "！旅行带上“口袋攻略”就够了！";
	}

	private String getShareURl()
	{
		// For district 2 and page 15 the path ends in guides/2/15.html; PageChangeListener keeps
		// mPageId current.
		return GSH5Url.getFullUrl("/webapp/you/guides/") + GSStrategyBus.getInstance().getDistrictId() + "/" + mPageId + ".html";
	}

	/************* event ***分享 *************/
	public static class ShareEvent
	{
		/**
		 * Passed to doShare as its isPic argument.
		 */
		public boolean shouldShare = false;

		private ShareEvent()
		{
		}

		public ShareEvent(boolean shouldShare)
		{
			super();
			this.shouldShare = shouldShare;
		}
	}

	/**
	 * EventBus calls this for each posted ShareEvent while the activity is registered; null events
	 * are ignored.
	 */
	public void onEvent(ShareEvent event)
	{
		if (event != null)
		{
			doShare(event.shouldShare);
		}
	}

	public void doShare(boolean isPic)
	{
		// Drops taps that CommonCheckUtil counts as a double click, so one tap opens one dialog.
		if (CommonCheckUtil.isDoubleClick())
		{
			return;
		}
		GSCommonUtil.trackEventWithParams("Discount_Detail_Click", "分享", "", "");
		// Combines the district-name text, the bus's share image and the page URL in the share
		// dialog.
		GSShareHelper.showShareDialog(this, getShareTitle(), getShareContent(), GSStrategyBus.getInstance().getShareImageUrl(), getShareURl());
	}

	@Override
	public void onDestroy()
	{
		// Unregistered before super so that no event reaches an activity being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Bound in onCreate; InitRunnable shows it once and ToastCloseListener hides it.
	 */
	RelativeLayout mToastLayout;

	/**
	 * Shows loading until processInit finishes, or switches to the no-data view.
	 */
	GSFrameLayout4Loading mLoadingLayout;

}
