/*
 * Supplies the detail pager with one GSStrategyOnePageFragment per page. Each fragment is created
 * on demand with the same section id, related-link flag, child position and search words; only the
 * position differs. The page list is used only for the count.
 */
package ctrip.android.strategy.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import ctrip.android.strategy.model.entity.OnePageEntity;

import java.util.ArrayList;

public class GSStrategyDetailViewPagerAdapter extends FragmentStatePagerAdapter
{

	private int mSectionId = 0;

	private boolean mIsFromRelatedLink = false;

	/** 搜索词汇高亮 列表 **/
	private ArrayList<String> mSearchWordList = new ArrayList<String>();

	/** 子页的下标 **/
	private int mOnePageChildPosition = -1;

	private ArrayList<OnePageEntity> mAllPages = new ArrayList<OnePageEntity>();

	public GSStrategyDetailViewPagerAdapter(FragmentActivity fragmentActivity, int sectionId,
			boolean isFromReltednlineAcitvity, ArrayList<OnePageEntity> allPages, int onePageChildPositioin,
			ArrayList<String> listHotWord)
	{
		super(fragmentActivity.getSupportFragmentManager());
		mSectionId = sectionId;
		// A null or empty list keeps the default empty list, so getCount returns 0 instead of
		// failing.
		if (allPages != null && allPages.size() > 0)
		{
			mAllPages = allPages;
		}
		mIsFromRelatedLink = isFromReltednlineAcitvity;
		mOnePageChildPosition = onePageChildPositioin;
		mSearchWordList = listHotWord;
	}

	@Override
	public Fragment getItem(int position)
	{
		// The fragment gets its position, not the page entity, and a new instance is built each
		// time the pager asks.
		return GSStrategyOnePageFragment.newInstance(position, mIsFromRelatedLink, mSectionId, mOnePageChildPosition,
				mSearchWordList);
	}

	@Override
	public int getCount()
	{
		return mAllPages.size();
	}

}
