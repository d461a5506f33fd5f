/*
 * Shows one page of the detail pager. newInstance packs the position, section id, related-link
 * flag, child position and search words into the arguments, and the view holds an
 * ExpandableListView. Loading is handed to OnePageLoadRunnable, which is posted on the main thread
 * once the view exists.
 */
package ctrip.android.strategy.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.gs.strategy.R;

import ctrip.android.strategy.model.entity.OnePageEntity;

import gs.business.view.GSBaseFragment;

import java.util.ArrayList;

public class GSStrategyOnePageFragment extends GSBaseFragment
{
	boolean mIsFromRelatedLink = false;

	int mPagePosition = 0;

	int mSectionId = 0;

	/** 搜索词汇高亮 列表 **/
	ArrayList<String> mSearchWordList = new ArrayList<String>();

	/** 子页的下标 **/
	int mOnePageChildPosition = -1;

	ArrayList<OnePageEntity> mAllPages = new ArrayList<OnePageEntity>();

	ExpandableListView mExListView;

	private static final String KEY_POSITION = "KEY_POSITION";

	private static final String KEY_SECTION_ID = "KEY_SECTION_ID";

	public static GSStrategyOnePageFragment newInstance(int pagePosition, boolean isFromRelatedLink, int sectionId,
			int onePageChildPosition, ArrayList<String> listHotWord)
	{
		// Three of the argument keys reuse the activity's public constants, so the two classes
		// share those key names.
		GSStrategyOnePageFragment gsPageFragment = new GSStrategyOnePageFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_POSITION, pagePosition);
		args.putInt(KEY_SECTION_ID, sectionId);
		args.putBoolean(GSStrategyDetailActivity.KEY_IS_FROM_RELATED_LINK, isFromRelatedLink);
		args.putInt(GSStrategyDetailActivity.KEY_PAGE_CHILD_POSITION, onePageChildPosition);
		args.putStringArrayList(GSStrategyDetailActivity.KEY_SEARCH_WORD_LIST, listHotWord);

		gsPageFragment.setArguments(args);

		return gsPageFragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Cached for later use; the cast throws ClassCastException if the host is not a
		// FragmentActivity.
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated without a parent, so the root's XML layout params are not resolved against the
		// pager container.
		View view = inflater.inflate(R.layout.dest_gs_strategy_onpage_fragment, null);
		mExListView = (ExpandableListView) view.findViewById(R.id.mExListView);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		Handler handler = new Handler(Looper.getMainLooper());
		// The page the user sees loads at once (0 ms), while an offscreen neighbour waits 750 ms,
		// which spreads the work across swipes.
		handler.postDelayed(new OnePageLoadRunnable(this), getUserVisibleHint() ? 0 : 750);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	FragmentActivity mActivity;
}
