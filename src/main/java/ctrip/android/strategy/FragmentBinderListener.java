/*
 * Finishes binding the download service for the main fragment: once the connector reports the
 * connection, the fragment takes its binder from the connector and passes it to the list adapter
 * if one exists. The requested category is then loaded.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.StrategyDownloadHelper;

/**
 * Once the download service is bound, the category that was asked for is loaded.
 */
class FragmentBinderListener implements PicDownLoadServiceConnector.BinderListener {
    final GS_StategyMainFragment mainFragment;
    final int categoryId;

    FragmentBinderListener(GS_StategyMainFragment fragment, int categoryId) {
        this.mainFragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public void onConnected(StrategyDownloadHelper helper) {
        mainFragment.binder = mainFragment.connUtil.getService();
        if (mainFragment.bookAdapter != null) {
            mainFragment.bookAdapter.setDownloadComponents(mainFragment.connUtil, mainFragment.binder, mainFragment.ifAllowWikiDownload);
        }
        // The connection can arrive after the fragment is detached, and loading is then skipped.
        if (mainFragment.getActivity() != null) {
            mainFragment.loadStrategyDataByCategoryId(categoryId, false);
        }
    }
}
