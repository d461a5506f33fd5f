/*
 * Fills a strategy fragment's expandable list from its arguments and from the page lists held by
 * GSStrategyBus. It reads the fragment's arguments and picks either all pages or the related-link
 * pages for the section id. It builds a StrategyDetailAdapter from the children of the page at the
 * requested position and installs it. It then expands and selects a starting group, and finally
 * installs the expand and collapse listeners. Every result is written into fields of the fragment
 * passed to the constructor, so the fragment's activity and list must already exist when run()
 * executes. Any exception is printed and skips the remaining steps, leaving the list as far as it
 * got.
 */
package ctrip.android.strategy.detail;

import android.os.Bundle;

import ctrip.android.strategy.util.GSStrategyBus;

/**
 * 一页玩透的加载任务
 */
class OnePageLoadRunnable implements Runnable {
    final GSStrategyOnePageFragment fragment;

    OnePageLoadRunnable(GSStrategyOnePageFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {

        try {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                // Missing keys fall back to position 0 and section 0; with no arguments at all,
                // nothing below runs.
                fragment.mPagePosition = bundle.getInt("KEY_POSITION", 0);
                fragment.mSectionId = bundle.getInt("KEY_SECTION_ID", 0);
                fragment.mIsFromRelatedLink = bundle.getBoolean("KEY_IS_FROM_RELATED_LINK", false);
                // -1 means no child group was requested, which selects the default-expansion
                // branch below.
                fragment.mOnePageChildPosition = bundle.getInt("KEY_PAGE_CHILD_POSITION", -1);
                fragment.mSearchWordList = bundle.getStringArrayList("KEY_SEARCH_WORD_LIST");

                // Pages from a related link are looked up by section id, while a normal entry uses
                // the full page list.
                if (!fragment.mIsFromRelatedLink) {
                    fragment.mAllPages = GSStrategyBus.getInstance().getAllPages();
                } else {
                    fragment.mAllPages = GSStrategyBus.getInstance().getOnePageFromRelatedLinkBySectionId(fragment.mSectionId);
                }

                // A null or empty page list, or a position past its end, leaves the list without
                // an adapter and without listeners.
                if (fragment.mAllPages != null && fragment.mAllPages.size() > 0) {
                    if (fragment.mPagePosition < fragment.mAllPages.size()) {
                        StrategyDetailAdapter adapter = new StrategyDetailAdapter(fragment.mActivity, fragment.mAllPages.get(fragment.mPagePosition).children
                                , fragment.mSearchWordList);
                        fragment.mExListView.setAdapter(adapter);
                        if (adapter.getGroupCount() > 0) {

                            // With no requested group, a page of exactly two groups gets both
                            // expanded; any other count expands only group 0. For example, 3
                            // groups expand group 0 alone.
                            if (fragment.mOnePageChildPosition == -1) {
                                // 默认展开第一个分组
                                if (adapter.getGroupCount() != 2) {
                                    fragment.mExListView.expandGroup(0);
                                    fragment.mExListView.setSelectedGroup(0);
                                } else {
                                    // 只有两个group时，两个都展开
                                    fragment.mExListView.expandGroup(0);
                                    fragment.mExListView.expandGroup(1);
                                    fragment.mExListView.setSelectedGroup(0);
                                }
                            } else {
                                int startPosition = fragment.mOnePageChildPosition;
                                // An out-of-range request falls back to the first group. For
                                // example, child position 5 with 3 groups expands and selects
                                // group 0.
                                if (startPosition < 0 || startPosition >= adapter.getGroupCount()) {
                                    startPosition = 0;
                                }
                                fragment.mExListView.expandGroup(startPosition);
                                fragment.mExListView.setSelectedGroup(startPosition);
                            }

                        }
                        // The listeners are set after the initial expandGroup calls, so those
                        // calls do not reach OnePageGroupExpandListener. They are installed even
                        // when the adapter has no groups.
                        fragment.mExListView.setOnGroupExpandListener(new OnePageGroupExpandListener(this));
                        fragment.mExListView.setOnGroupCollapseListener(new OnePageGroupCollapseListener(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
