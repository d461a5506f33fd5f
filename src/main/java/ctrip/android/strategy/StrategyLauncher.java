/*
 * Opens a destination's pocket guide. openStrategyWithPosition shows a progress dialog, then
 * follows one of three paths: a locally found model opens the guide, no network shows a toast, and
 * otherwise the guide info is requested and WikiDetailCallback continues. openStrategyContents
 * opens the contents screen when no page is targeted. Otherwise it looks for the guide JSON in the
 * download cache, then in ModelRegistry, then downloads it. Progress dialogs are tracked on
 * dialogStack: each show pushes one, and each dismissProcessDialog closes and pops the newest.
 */
package ctrip.android.strategy;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import ctrip.android.strategy.detail.GSStrategyDetailActivity;
import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.model.ModelRegistry;
import ctrip.android.strategy.model.entity.OneCategoryEntity;
import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.GSStrategyBus.StrategyType;
import ctrip.android.strategy.util.GSStrategyHelper;
import ctrip.android.strategy.util.GSStrategyNetworkUtil;
import ctrip.android.strategy.util.HttpUtil;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.business.login.util.CommonUtil;

import gs.business.common.CtripProcessDialogFragment;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsRequestModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;

public class StrategyLauncher {

    public void openStrategyById(FragmentActivity activity, int districtId, String source) {
        // Page and child positions are both 0, so a locally found model always leads to the
        // contents screen rather than a detail page.
        this.openStrategyWithPosition(activity, districtId, 0, 0, 0, source);
    }

    // index is not used
    public void openStrategyWithPositionAndIndex(FragmentActivity activity, int districtId, int index, int categoryType, int pagePosition, int childPosition, String source) {
        // The argument order differs from the target: categoryType moves from before pagePosition
        // to after childPosition.
        this.openStrategyWithPosition(activity, districtId, pagePosition, childPosition, categoryType, source);
    }

    /**
     * Does nothing when CommonCheckUtil reports the activity invalid. The dialog shown first is
     * dismissed on the local-model and no-network paths. On the API path it is left open here.
     */
    public void openStrategyWithPosition(FragmentActivity activity, int districtId, int pagePosition, int childPosition, int categoryType, String source) {
        if (!CommonCheckUtil.isAnyInvalid(activity)) {
            this.showProcessDialog(activity, false, "", false, false, "口袋攻略加载中", null);
            // A non-null model means the guide can be opened without the district lookup request.
            GSStrategyModel model = StrategyFileUtil.findAvailableModel(districtId);
            if (model != null) {
                // FROM_DEST goes through openStrategyContents so page and child positions are
                // honoured. Other types open the contents screen directly, passing the model's
                // goodCount and the name with "口袋攻略" removed. JsonUrl, ImageUrl and the name go
                // through Uri.decode first.
                if (categoryType == GSStrategyBus.StrategyType.FROM_DEST.category) {
                    this.dismissProcessDialog();
                    this.openStrategyContents(activity, (int) model.cyDestinationId, model.NameZhCn, model.NameEn, Uri.decode(model.JsonUrl), Uri.decode(model.ImageUrl), GSStrategyBus.StrategyType.FROM_DEST, model.wikiSize, pagePosition, childPosition, categoryType, source);
                } else {
                    this.dismissProcessDialog();
                    GSStrategyContentsFragment.goTo(activity, Uri.decode(model.JsonUrl), Uri.decode(model.NameZhCn.replace("口袋攻略", "")), districtId, model.goodCount, Uri.decode(model.ImageUrl), categoryType, model.wikiSize, model.NameEn, source);
                }
            } else if (!GSStrategyNetworkUtil.isNetworkAvailable()) {
                Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                this.dismissProcessDialog();
            } else {
                // The request takes a list of district ids, and only this one is sent. Every
                // argument needed to continue is handed to WikiDetailCallback.
                GetCyWikiInfoByDistrictIdsRequestModel request = new GetCyWikiInfoByDistrictIdsRequestModel();
                ArrayList districtIds = new ArrayList();
                districtIds.add(districtId);
                request.DistrictIds = districtIds;
                GSApiManager.getInstance().getCyWikiInfoByDistrictIds(request, new WikiDetailCallback(this, activity, categoryType, activity, pagePosition, childPosition, source, districtId));
            }

        }
    }

    public void openStrategyContents(FragmentActivity activity, int destinationId, String nameZh, String nameEn, String jsonUrl, String imageUrl, StrategyType type, String wikiSize, int pagePosition, int childPosition, int categoryType, String source) {
        // Both positions at or below 0 mean no page is targeted. A positive destinationId then
        // opens the contents screen with a goodCount of 0; otherwise a parameter-error toast
        // shows. Example: page 0, child 0, id 42 opens contents for 42, while page 2, child 0 goes
        // on to the JSON lookup below.
        if (childPosition <= 0 && pagePosition <= 0) {
            if (destinationId <= 0) {
                this.dismissProcessDialog();
                CommonUtil.showToast("参数错误");
            } else {
                this.dismissProcessDialog();
                GSStrategyContentsFragment.goTo(activity, jsonUrl, nameZh, destinationId, 0, imageUrl, categoryType, wikiSize, nameEn, source);
            }
        } else {
            JSONArray array;
            // First source is the downloaded guide's JSON cache, read only when
            // isStrategyDownloaded is true. A null array falls through to the next sources.
            if (GSStrategyHelper.isStrategyDownloaded(destinationId)) {
                array = StrategyFileUtil.readJsonArrayCache("" + destinationId, jsonUrl);
                if (array != null) {
                    this.dismissProcessDialog();
                    this.showStrategyFromArray(activity, array, destinationId, nameZh, jsonUrl, imageUrl, type, nameEn, wikiSize, pagePosition, childPosition, categoryType, source);
                    return;
                }
            }

            // The path is the cache dir followed by toFileName(jsonUrl). This is the file
            // downloadString writes to if the guide has to be fetched.
            File jsonFile = new File(StrategyFileUtil.getCacheDir() + StrategyFileUtil.toFileName(jsonUrl));
            String cachedJson = null;

            try {
                // Second source is a JSON string from ModelRegistry, with the destination id as
                // both arguments. A lookup failure is printed and leaves cachedJson null.
                cachedJson = (String) ModelRegistry.getValue(String.valueOf(destinationId), String.valueOf(destinationId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A string that fails to parse, or any exception while showing it, falls back to
            // downloading the file.
            if (!TextUtils.isEmpty(cachedJson)) {
                try {
                    array = new JSONArray(cachedJson);
                    this.showStrategyFromArray(activity, array, destinationId, nameZh, jsonUrl, imageUrl, type, nameEn, wikiSize, pagePosition, childPosition, categoryType, source);
                    this.dismissProcessDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.loadStrategyFromFile(activity, jsonFile, destinationId, nameZh, jsonUrl, imageUrl, type, nameEn, wikiSize, pagePosition, childPosition, categoryType, source);
                }
            } else {
                this.loadStrategyFromFile(activity, jsonFile, destinationId, nameZh, jsonUrl, imageUrl, type, nameEn, wikiSize, pagePosition, childPosition, categoryType, source);
            }

        }
    }

    /**
     * Third source: downloads jsonUrl into file and lets DownloadResponseListener continue with
     * all the arguments. Without network it only shows a connection-failed toast.
     */
    private void loadStrategyFromFile(final FragmentActivity activity, final File file, final int destinationId, final String nameZh, final String jsonUrl, final String imageUrl, final StrategyType type, final String nameEn, final String wikiSize, final int pagePosition, final int childPosition, final int categoryType, final String source) {
        if (!GSStrategyNetworkUtil.isNetworkAvailable()) {
            Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
        } else {
            HttpUtil.downloadString(jsonUrl, file, new DownloadResponseListener(this, activity, destinationId, nameZh, jsonUrl, imageUrl, type, nameEn, wikiSize, pagePosition, childPosition, categoryType, source));
        }
    }

    /**
     * Parses the array into categories and initializes GSStrategyBus with them. IsOverSeas comes
     * from the first category, or is false when there are none.
     */
    void showStrategyFromArray(FragmentActivity activity, JSONArray array, int destinationId, String nameZh, String jsonUrl, String imageUrl, StrategyType type, String nameEn, String wikiSize, int pagePosition, int childPosition, int categoryType, String source) {
        ArrayList categories = GSStrategyHelper.formatJson(array);
        GSStrategyBus.getInstance().initWithGSStrategyContentsFragmentInit(categories, destinationId, nameZh, jsonUrl, imageUrl, type, categories.size() > 0 && ((OneCategoryEntity) categories.get(0)).IsOverSeas, nameEn, source, wikiSize);
        if (categories.size() > 0 && GSStrategyBus.getInstance().getAllPages() != null && GSStrategyBus.getInstance().getAllPages().size() > 0) {
            // pagePosition is mapped to an index in the bus's flattened page list. Inside the
            // list, the detail screen opens at that page with its title and the mapped child
            // position; otherwise the contents screen opens. Example: 10 pages and index 3 opens
            // page 3, while index -1 or 10 opens contents.
            int positionInAllPages = GSStrategyHelper.getPositionInAllPages(categories, pagePosition);
            if (positionInAllPages >= 0 && positionInAllPages < GSStrategyBus.getInstance().getAllPages().size()) {
                String title = GSStrategyBus.getInstance().getAllPages().get(positionInAllPages).title;
                int childPositionInPage = GSStrategyHelper.getChildPositionInOnePage(categories, pagePosition, childPosition);
                GSStrategyDetailActivity.goToFromWikiAction(activity, positionInAllPages, childPositionInPage, title);
            } else {
                GSStrategyContentsFragment.goTo(activity, jsonUrl, nameZh, destinationId, 0, imageUrl, categoryType, wikiSize, nameEn, source);
            }
        } else {
            // No categories or no pages shows an empty-data toast and opens nothing.
            Toast.makeText(activity, "口袋攻略返回空数据", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Closes and pops only the most recently shown dialog. On an empty stack the call does
     * nothing, so extra calls are harmless.
     */
    public void dismissProcessDialog() {
        if (this.dialogStack != null && !this.dialogStack.isEmpty()) {
            this.dialogStack.peek().dismiss();
            this.dialogStack.pop();
        }

    }

    public void showProcessDialog(FragmentActivity activity, boolean cancelable, String threadTag, boolean showCancelButton, boolean autoDismiss, String message, View.OnClickListener cancelListener) {
        this.showProcessDialogWithActions(activity, cancelable, threadTag, showCancelButton, autoDismiss, message, null, cancelListener);
    }

    /**
     * Builds a CtripProcessDialogFragment from the options and adds it without a container under
     * the tag "CtripProcessDialog". commitAllowingStateLoss lets the add go through even after the
     * activity has saved its state. The dialog is pushed so dismissProcessDialog can close it
     * later.
     */
    public void showProcessDialogWithActions(FragmentActivity activity, boolean cancelable, String threadTag, boolean showCancelButton, boolean autoDismiss, String message, View.OnClickListener cancelListener, View.OnClickListener neutralListener) {
        CtripProcessDialogFragment dialogFragment = new CtripProcessDialogFragment();
        dialogFragment.setMessage(message);
        dialogFragment.setAutoDismiss(autoDismiss);
        dialogFragment.setCancelableFlag(cancelable);
        dialogFragment.setShowCancelButton(showCancelButton);
        dialogFragment.setThreadTag(threadTag);
        dialogFragment.setCancelListener(cancelListener);
        // neutralListener is set only when it is non-null.
        if (neutralListener != null) {
            dialogFragment.setNeutralListener(neutralListener);
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "CtripProcessDialog");
        transaction.commitAllowingStateLoss();
        this.dialogStack.push(dialogFragment);
    }

    /**
     * Stack of shown progress dialogs with the newest on top. Nested shows need the same number of
     * dismissProcessDialog calls to close them all.
     */
    private Stack<CtripProcessDialogFragment> dialogStack = new Stack();
}
