/*
 * Runs a guide-browsing screen: a left list of categories whose first entry always stands for
 * already-downloaded guides, and a right pinned-section list of guides for the chosen category.
 * onCreateView finds the views, creates the ViewInitializer and checks permissions, and
 * initialization runs only once both storage permissions are held. init, the Initializable entry
 * point, fills the categories from stored JSON or from the server and then calls
 * loadStrategyDataByCategoryId, which either binds the download service or shows stored guides or
 * requests a category page. Download progress arrives through EventBus in onEventMainThread, which
 * updates the matching adapter row and its circle view. downloadTaskList and mTaskModelMap hold
 * the same downloaded models, keyed by cyDestinationId, and the deletion helpers keep both, the
 * adapter and the service task in step.
 */
package ctrip.android.strategy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gs.strategy.R;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.model.DownloadProgress;
import ctrip.android.strategy.presenter.ViewInitializer;
import ctrip.android.strategy.util.GSNetworkChangedReceiver;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.PinnedSectionAndRefreshListView;
import ctrip.android.strategy.util.StrategyDataParser;
import ctrip.android.strategy.util.StrategyDownloadHelper;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.view.Initializable;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.android.strategy.widget.GSCircleLoadingView;
import ctrip.android.strategy.widget.LoadingDialog;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LogUtil;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSPreferencesHelper;
import gs.business.common.eventbus.EventBus;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetCyWikiByCategoryIdRequestModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsRequestModel;
import gs.business.permission.PermissionUtils;
import gs.business.permission.PermissionsDispatcher;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.PermissionListener;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The fragment is itself the click and long-click listener for the guide list and the permission
 * listener passed to the permission helpers.
 */
@SuppressWarnings({"deprecation"})
public class GS_StategyMainFragment extends GSBaseFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, Initializable, PermissionListener {

    public static String TAG = GS_StategyMainFragment.class.getSimpleName();
    // Values for the second argument of loadStrategyDataByCategoryId: true takes the
    // service-binding path, false loads data directly.
    private static final boolean NEED_TO_CHECK = true;
    private static final boolean NO_NEED_TO_CHECK = false;
    // Category id of the downloaded entry; entry 0 of areaList carries it as its progress value.
    private static final int HAS_DOWNLOAD_CATEGORY_ID = -1;

    private static final int REQUEST_CODE_ASK_MISS_PERMISSIONS = 0x29;

    // Concurrent map of downloaded models by cyDestinationId, kept beside downloadTaskList so
    // completion events can find a stored model without scanning.
    ConcurrentHashMap<Long, GSStrategyModel> mTaskModelMap = new ConcurrentHashMap<>();

    ListView areaListView;
    PinnedSectionAndRefreshListView bookListView;
    // Row matched by the latest progress event; it is also handed to OfflineRecheckRunnable for
    // the delayed recheck.
    GSStrategyModel threadStrategyModel;
    StrategyListAdapter bookAdapter;
    GSPicDownLoadService.DownloadBinder binder;
    PicDownLoadServiceConnector connUtil;
    // Models read from storage; showDownLoadData reverses it in place once, guarded by
    // hasReversed.
    ArrayList<GSStrategyModel> downloadTaskList = new ArrayList<>();
    AreaAdapter areaAdapter;
    // Index 0 is the downloaded entry; each entry's progress field holds its category id, which
    // getCategoryId and AreaAdapter read back.
    ArrayList<DownloadProgress> areaList;
    List<DownloadProgress> listTemp;
    GSFrameLayout4Loading booksLayoutLoading;
    GSFrameLayout4Loading mainLoading;
    GSCircleLoadingView threadCircleProgressBar;
    LoadingDialog progress;
    StrategyDataParser dataParser = new StrategyDataParser();
    private boolean hasReversed;
    View backAction;
    View searchAction;
    // Set from the arguments in onCreate; true means a single-district list, where the category
    // column is hidden.
    private boolean isListStrategy;

    // Opens the fragment in main-page mode, with the category column shown.
    public static void go(Activity activity) {
        Bundle args = new Bundle();
        args.putBoolean("isListStrategy", false);
        GSCommonActivity.start(activity, GS_StategyMainFragment.class, args);
    }

    // Opens the fragment in list mode for one district; the id and name travel under
    // KEY_DISTRICT_ID and KEY_NAME.
    public static void go(Activity activity, int id, String name) {
        Bundle args = new Bundle();
        args.putBoolean("isListStrategy", true);
        args.putInt("KEY_DISTRICT_ID", id);
        args.putString("KEY_NAME", name);
        GSCommonActivity.start(activity, GS_StategyMainFragment.class, args);
    }

    // Kept from onAttach for dialogs, service binding, receiver registration and preferences,
    // which run before or after getActivity is convenient.
    Activity activity;
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMainPage = true;
        // Registration lets onEventMainThread receive GSStrategyModel events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // Without arguments isListStrategy stays false and the main-page setup applies.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isListStrategy = bundle.getBoolean("isListStrategy");
            if (isListStrategy) {
                String districtName =  bundle.getString("KEY_NAME");
                int districtId =  bundle.getInt("KEY_DISTRICT_ID");
            }
        }

        // PageCode differs by mode so the two entry paths are reported apart.
        if (isListStrategy) {
            PageCode = "pocketguide_destination_list";
        } else {
            PageCode = "pocketguide_home";
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG,"onResume()\u65b9\u6cd5\u88ab\u8c03\u7528\u4e86");
        // Stores 1 while the page is between onResume and onStop; onStop writes 0 under the same
        // key.
        GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).putInt("isStrategyMainPage",1);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG,"onStop()\u65b9\u6cd5\u88ab\u8c03\u7528\u4e86");
        GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).putInt("isStrategyMainPage",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied from the
        // container.
        View view = inflater.inflate(R.layout.gs_strategy_mainlayout, null);
        findUIView(view);
        // The presenter and the preferences helper must exist before checkStoragePermissions,
        // which may call mainPresenter.initialize and so reach init.
        mainPresenter = new ViewInitializer(this,this);
        preferenceshelper = GSPreferencesHelper.getInstance(activity);
        checkStoragePermissions();

        return view;
    }

    // Must run before checkStoragePermissions, which sets refresh listeners on mainLoading and
    // booksLayoutLoading.
    void findUIView(View view) {
        areaListView = (ListView) view.findViewById(R.id.arealist);
        bookListView = (PinnedSectionAndRefreshListView) view.findViewById(R.id.booksList);

        bookListView.setTopOffset(35);
        booksLayoutLoading = (GSFrameLayout4Loading) view.findViewById(R.id.bookslayout);
        mainLoading = (GSFrameLayout4Loading) view.findViewById(R.id.mainloading);
        backAction = view.findViewById(R.id.back_action);
        searchAction = view.findViewById(R.id.search_action);
        bookListView.setLoadFailedText("\u52a0\u8f7d\u5931\u8d25...");
        bookListView.setNoMoreText("\u6ca1\u6709\u66f4\u591a\u7ed3\u679c\u4e86");
        bookListView.setLoadingText("\u52a0\u8f7d\u4e2d...");
        bookListView.setFooterBackgroundColor(R.color.white);
        bookListView.setOnItemClickListener(this);
        // isListStrategy is already set in onCreate, which runs before onCreateView, so the column
        // can be hidden here.
        if (isListStrategy) {
            areaListView.setVisibility(View.GONE);
        }

        searchAction.setOnClickListener(new MainSearchClickListener(this));
        backAction.setOnClickListener(new FinishClickListener(this));
    }

    // Currently chosen category id, written by getCategoryId; AreaAdapter compares it with each
    // entry to decide the red mark.
    int globalCategoryId = 0;
    // Every category request asks for page 1 with 10000 items, so in practice one page carries the
    // whole category.
    int pageIndex = 1;
    int pageCount = 10000;
    GSPreferencesHelper preferenceshelper;
    @Override
    public void init() {

        areaList = new ArrayList<>();
        // The downloaded entry takes progress -1, the same value as HAS_DOWNLOAD_CATEGORY_ID, so
        // choosing it loads stored guides.
        DownloadProgress downloadedData = new DownloadProgress();
        downloadedData.setName("\u5df2\u4e0b\u8f7d");
        downloadedData.setProgress(-1);
        downloadedData.setTotal(10);
        areaList.add(0, downloadedData);
        // Online, entry 1 starts selected; offline, the downloaded entry is selected;
        // getCategoryId may later replace this adapter with one selecting entry 0.
        if (NetworkUtil2.isNetworkAvailable()) {
            areaAdapter = new AreaAdapter(1);
        } else {
            areaAdapter = new AreaAdapter(0);
        }
        areaListView.setAdapter(areaAdapter);
        String listJsonStr = preferenceshelper.getString("WIKI_AREA");
        // No cached categories: the loading view stays up and CategoryListCallback continues once
        // the server answers.
        if (listJsonStr.isEmpty()) {
            mainLoading.showLoadingView();
            listTemp = new ArrayList<>();
            GSApiManager.getInstance().getCyWikiCategoryList(new CategoryListCallback(this, getActivity()));
        } else {
            List<DownloadProgress> data = new ArrayList<>();

            // If parsing fails, areaList holds only the downloaded entry, so getCategoryId sees
            // size 1 and returns -1.
            try {
                data = new Gson().fromJson(listJsonStr, new CategoryListTypeToken(this).getType());
            } catch (Exception e) {
                // keep the empty list when the stored categories can't be parsed
            }
            areaList.addAll(data);
            areaAdapter.notifyDataSetChanged();
            listTemp= new ArrayList<>();

            // Refreshes the category cache while the cached list is already on screen.
            GSApiManager.getInstance().getCyWikiCategoryList(new CategoryListErrorCallback(this, getActivity()));
            mainLoading.hideLoadingView();
            // NEED_TO_CHECK sends this first load through the service-binding path.
            loadStrategyDataByCategoryId(getCategoryId(areaList), NEED_TO_CHECK);
            GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).putInt("hasNewPocket", 0);
        }
        // Set after both branches, so category taps work whether the list came from cache or
        // server.
        areaListView.setOnItemClickListener(new AreaTabItemClickListener(this));
    }

    // With true, binds the download service and leaves loading to FragmentBinderListener with the
    // given category id; with false, shows stored guides for the downloaded entry or requests the
    // category from the server.
    void loadStrategyDataByCategoryId(int categoryId, boolean isAllDownloadedOrNetOff) {
        // The loading mask is skipped only for the downloaded entry on the main page, since stored
        // guides appear without waiting.
        if (categoryId != HAS_DOWNLOAD_CATEGORY_ID || isListStrategy) {
            booksLayoutLoading.setVisibility(View.VISIBLE);
            booksLayoutLoading.doShowDIYView(200,R.layout.gs_strategy_noload_layout,
                    "\u6e38\u6e38\u52aa\u529b\u52a0\u8f7d\u4e2d...",
                    false,
                    GSFrameLayout4Loading.Emoji.GO);
        }
        if(isAllDownloadedOrNetOff){
            // bind the download service first; the listener continues loading afterwards
            ifAllowWikiDownload = true;
            PicDownLoadServiceConnector previous = connUtil;
            connUtil = new PicDownLoadServiceConnector(activity, new FragmentBinderListener(this,categoryId));
            // Released after the new binding is made, so the service keeps a client throughout.
            if (previous != null) {
                previous.unbind();
            }

        }else {
            // Re-read from storage on each call; put overwrites any map entry whose destination id
            // is already present.
            downloadTaskList = StrategyFileUtil.getAllModels();
            //update all hashmap
            for (GSStrategyModel model : downloadTaskList) {
                mTaskModelMap.put(model.cyDestinationId, model);
            }
            // Downloaded entry: stored guides are shown first, then the server is asked about
            // those district ids and WikiUpdateCallback handles the answer.
            if (categoryId == HAS_DOWNLOAD_CATEGORY_ID) {
                ArrayList<Integer> districtIdsObject = new ArrayList<>();
                GetCyWikiInfoByDistrictIdsRequestModel districtIds = new GetCyWikiInfoByDistrictIdsRequestModel();
                if (downloadTaskList.size() > 0) {
                    for (GSStrategyModel model : downloadTaskList) {
                        // cyDestinationId is narrowed to int for the request; every pass stores
                        // the same list object in DistrictIds.
                        districtIdsObject.add(new Integer((int) model.cyDestinationId));
                        districtIds.DistrictIds = districtIdsObject;
                    }
                    showDownLoadData();
                    GSApiManager.getInstance().getCyWikiInfoByDistrictIds(districtIds, new WikiUpdateCallback(this, getActivity()));
                } else {
                    // No stored guides: the list is cleared and the empty view takes its place.
                    bookListView.setAdapter(null);
                    booksLayoutLoading.doShowDIYView(100,R.layout.gs_strategy_noload_layout, "\u60a8\u5f53\u524d\u6682\u65e0\u5df2\u4e0b\u8f7d\u653b\u7565", false,GSFrameLayout4Loading.Emoji.NODATA);
                }
            } else {
                // Any other category is fetched from the server; CategoryListCallback2 gets the id
                // to match the answer to the request.
                GetCyWikiByCategoryIdRequestModel getCyWikiByCategoryIdRequestModel = new GetCyWikiByCategoryIdRequestModel();
                getCyWikiByCategoryIdRequestModel.CategoryId = categoryId;
                getCyWikiByCategoryIdRequestModel.pageindex = pageIndex;
                getCyWikiByCategoryIdRequestModel.pagesize = pageCount;
                GSApiManager.getInstance().getCyWikiByCategoryId(getCyWikiByCategoryIdRequestModel, new CategoryListCallback2(this, getActivity(),categoryId));
            }
        }
    }

    boolean ifAllowWikiDownload;

    /**
     * 将存储集合数据显示出来
     */
    final void showDownLoadData() {
        GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).putInt("hasNewPocket", 0);//Hide red mark

        if (!hasReversed) {
            Collections.reverse(downloadTaskList);
            hasReversed = true;
        }
        ArrayList<GSStrategyModel> listTemp = new ArrayList<>();
        for (GSStrategyModel model : downloadTaskList) {
            listTemp.add(model);
        }
        Collections.reverse(listTemp);
        bookAdapter = new StrategyListAdapter(activity, listTemp, true);
        bookAdapter.setListView(bookListView);
        // binder is null until the service has connected; the adapter receives whatever is
        // current.
        bookAdapter.setDownloadComponents(connUtil, binder, ifAllowWikiDownload);
        addFooterView(bookListView);
        bookListView.setAdapter(bookAdapter);
        bookListView.setOnItemLongClickListener(this);
        booksLayoutLoading.hideAllMask();
        bookListView.onRefreshComplete();
        bookListView.onLoadMoreComplete();
    }

    // A footer is added only when the count is exactly 1; after adding it is 2, so repeated calls
    // add it once.
    final void addFooterView(PinnedSectionAndRefreshListView view) {
        if (view.getFooterViewsCount() == 1 && getActivity() != null) {
            view.addFooterView(LayoutInflater.from(getActivity()).inflate(
                    R.layout.gs_strategy_mainlayout_list_footer_view, null), null, false);
        }
    }

    // Returns the first real category id, or -1 for the downloaded entry; for [downloaded, id 5]
    // it returns 5, but any stored guide or no network forces -1 and selects entry 0.
    final int getCategoryId(ArrayList<DownloadProgress> list) {
        if (list.size() <= 1) {
            globalCategoryId = -1;
        } else {
            globalCategoryId = list.get(1).getProgress();
        }

        // The adapter reads areaList, so a count of 1 means only the downloaded entry exists.
        if (areaListView.getAdapter().getCount() == 1) {
            areaListView.setAdapter(new AreaAdapter(0));
            globalCategoryId = -1;
        }

        // This check comes last and overrides the earlier choice.
        if (StrategyFileUtil.getAllModels().size() > 0 || !NetworkUtil2.isNetworkAvailable()) {
            areaListView.setAdapter(new AreaAdapter(0));
            globalCategoryId = -1;
        }
        return globalCategoryId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with viewType 0 are ignored; only guide rows open their contents.
        GSStrategyModel strategyModel = (GSStrategyModel) parent.getItemAtPosition(position);
        if (strategyModel.viewType == 0) {
            return;
        }
        // JsonUrl must be non-null; an empty one shows a toast instead of opening the guide.
        if (strategyModel.JsonUrl.isEmpty()) {
            CommonUtil.showToast("\u653b\u7565\u4e0b\u8f7d\u6570\u636e\u6587\u4ef6\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5\u4e0b\u8f7d\u5427");
        } else if (!CheckDoubleClick.isDoubleClick()) {
            GSCommonUtil.trackEventWithParams("WIKILIST", "WIKIINFO",
                    strategyModel.NameZhCn, "");
            GSStrategyContentsFragment.goTo(activity,strategyModel.JsonUrl, strategyModel.NameZhCn, (int) strategyModel.cyDestinationId, strategyModel.goodCount
                    ,strategyModel.ImageUrl, 1, strategyModel.wikiSize, strategyModel.NameEn, null);

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so onItemClick does not also fire; deletion
        // waits for DeleteConfirmCallback.
        GSStrategyModel strategyModel = (GSStrategyModel) parent.getItemAtPosition(position);
        DialogUtil.createTwoButtonDialog(activity,
                "\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u672c\u653b\u7565\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", false,
                new DeleteConfirmCallback(this,strategyModel)).show();

        return true;
    }

    // Removes the model's record from guide_strategy.json under the guide root directory.
    final void deleteStrategyJsonFile(GSStrategyModel model) {
        StrategyFileUtil.removeModel(StrategyFileUtil.getGuideRootDir(), "guide_strategy.json", model);
    }

    // Deletes the cached photos for the guide and the folder named by the destination id under the
    // guide root.
    final void deleteStrategyPictureFilesAndFolder(GSStrategyModel model) {
        StrategyFileUtil.deleteCachedPhotos(model.JsonUrl, model.cyDestinationId + "");
        StrategyFileUtil.deleteFile(StrategyFileUtil.getGuideRootDir() + model.cyDestinationId);
    }

    // Drops the model from the list, the map and the adapter; the task is removed from the service
    // only when it is bound.
    final void refreshHasDownloadTab(GSStrategyModel model) {
        bookListView.invalidate();
        downloadTaskList.remove(model);
        mTaskModelMap.remove(model.cyDestinationId);
        model.hasAlreadyDownLoad = false;
        if (bookAdapter != null) {
            bookAdapter.dataList.remove(model);
            bookAdapter.notifyDataSetChanged();
        }
        if(binder!= null) {
            StrategyDownloadHelper downloadHelper = new StrategyDownloadHelper(binder, activity);
            downloadHelper.removeTask(model.cyDestinationId);
        }
        // When the last guide is gone the empty view replaces the list.
        if (downloadTaskList.size() == 0) {
            booksLayoutLoading.doShowDIYView(99, R.layout.gs_strategy_noload_layout, "\u60a8\u5f53\u524d\u6682\u65e0\u5df2\u4e0b\u8f7d\u653b\u7565", false,GSFrameLayout4Loading.Emoji.NODATA);
        }
    }

    ViewInitializer mainPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The receiver is registered in checkStoragePermissions when phone state is held and in
        // every onRequestPermissionsResult; unregister absorbs the case where it never was.
        GSNetworkChangedReceiver.unregister(activity);
        // connUtil is null if the service path never ran.
        if (connUtil != null) {
            connUtil.unbind();
        }
    }

    /**
     * Updates the download state of the matching list item.
     *
     * @param updateModel model carrying the new download state
     */
    public void onEventMainThread(GSStrategyModel updateModel) {
        if(bookAdapter == null || bookAdapter.dataList == null){
            return;
        }
        Iterator<GSStrategyModel> iterator = bookAdapter.dataList.iterator();
        threadStrategyModel = new GSStrategyModel();
        while (iterator.hasNext()) {
            threadStrategyModel = iterator.next();
            if (threadStrategyModel.cyDestinationId == updateModel.cyDestinationId)
                break;
        }
        if (threadStrategyModel.cyDestinationId == updateModel.cyDestinationId) {
            //update progress in dataList
            bookAdapter.dataList.get(bookAdapter.dataList.indexOf(threadStrategyModel)).progress =
                    updateModel.progress;
            bookAdapter.dataList.get(bookAdapter.dataList.indexOf(threadStrategyModel)).downLoadStatus =
                    updateModel.downLoadStatus;
            threadStrategyModel.progress = updateModel.progress;

            threadStrategyModel.isNeedUpdate = updateModel.isNeedUpdate;

            LogUtil.d(TAG,"\u653b\u7565\u5217\u8868" + updateModel.cyDestinationId + "\u4e0b\u8f7d\u767e\u5206\u6bd4----"
                    + updateModel.progress + "%");
            // A detached view is made first so the calls below have a target when the row is off
            // screen.
            threadCircleProgressBar = new GSCircleLoadingView(getActivity().getBaseContext());
            try {
                // The child index is the data position minus the first visible one: position 12
                // with 10 visible first gives child 2; an off-screen row gives null and the throw
                // is caught.
                int pos = bookAdapter.dataList.indexOf(threadStrategyModel);
                int dataPos = bookListView.getFirstVisiblePosition();
                View v = bookListView.getChildAt(pos - dataPos);
                // getView rebinds the visible row with the updated model before its circle view is
                // taken.
                bookListView.getAdapter().getView(pos, v, bookListView);
                // take the progress view of the visible row
                threadCircleProgressBar = (GSCircleLoadingView) v.findViewById(R.id.loading_circle);
            } catch (Exception e) {
            }
            // Canceled is stored as Pause with a spinner; Pause shows the retry state.
            if (updateModel.downLoadStatus == GSStrategyModel.GSStrategyDownLoadStatus.isDownLoading) {

                threadStrategyModel.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.isDownLoading;
                threadCircleProgressBar.setProgress(threadStrategyModel.progress);
                threadCircleProgressBar.showPercent();
            } else if (updateModel.downLoadStatus == GSStrategyModel.GSStrategyDownLoadStatus.Canceled) {
                threadStrategyModel.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.Pause;
                threadCircleProgressBar.showLoading();
            } else if (updateModel.downLoadStatus == GSStrategyModel.GSStrategyDownLoadStatus.Pause) {
                threadStrategyModel.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.Pause;
                threadCircleProgressBar.setProgress(threadStrategyModel.progress);
                threadCircleProgressBar.showRetry();
                bookAdapter.notifyDataSetChanged();
                // After a network change, being offline is checked twice with 3000 ms between the
                // checks; the second check is posted (OfflineRecheckRunnable), so the main thread
                // is not held. If it is still offline, all tasks are cancelled. Otherwise the user
                // is asked before continuing on a non-WiFi connection.
                if (updateModel.netStatusChanged) {
                    if (!NetworkUtil2.isNetworkAvailable()) {
                        bookListView.postDelayed(new OfflineRecheckRunnable(this, threadCircleProgressBar, threadStrategyModel), 3000);
                        return;
                    }
                    // Reached only when the network came back after the change.
                    DialogUtil.createTwoButtonDialog(activity,
                            "\u975eWiFi\u7f51\u7edc\u4e0b\u8f7d\u653b\u7565\u4f1a\u6d88\u8017\u8f83\u591a\u6d41\u91cf,\u786e\u5b9a\u8981\u7ee7\u7eed\u4e48\uff1f", "\u662f\u7684,\u7ee7\u7eed", "\u53d6\u6d88\u4e0b\u8f7d", false,
                            new NoWifiCallback(this)).show();
                }
            } else if (updateModel.downLoadStatus == GSStrategyModel.GSStrategyDownLoadStatus.AllDownLoad) {
                LogUtil.e(TAG,
                        "\u653b\u7565\u5217\u8868" + updateModel.cyDestinationId + "\u4e0b\u8f7d\u5df2\u5b8c\u6210");
                threadStrategyModel.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.AllDownLoad;
                threadStrategyModel.hasAlreadyDownLoad = true;
                threadStrategyModel.isNeedUpdate = false;
                threadCircleProgressBar.showDone();

                if(mTaskModelMap.containsKey(updateModel.cyDestinationId)){
                    for(GSStrategyModel dealing:downloadTaskList){
                        if(updateModel.cyDestinationId == dealing.cyDestinationId){
                            dealing.JsonHash = updateModel.JsonHash;
                            mTaskModelMap.get(updateModel.cyDestinationId).JsonHash = updateModel.JsonHash;
                            break;
                        }
                    }
                }else {
                    downloadTaskList.add(updateModel);
                    mTaskModelMap.put(updateModel.cyDestinationId,updateModel);
                }
                // Entry 0 is flagged so AreaAdapter can show its red mark, which appears only when
                // hasNewPocket is 1 and globalCategoryId is not -1.
                AreaAdapter adapter = (AreaAdapter) areaListView.getAdapter();
                if(adapter != null && adapter.getItem(0) != null) {
                    ((DownloadProgress) adapter.getItem(0)).setError(true);
                    adapter.notifyDataSetChanged();
                }
            }
            // Refreshes every row once after any matched update.
            bookAdapter.notifyDataSetChanged();
        }
    }

    // Registers the network receiver only when phone state may be read, and initializes only when
    // both storage permissions are held.
    public void checkStoragePermissions() {
        List<String> permissions = new ArrayList<>();
        if (PermissionUtils.hasSelfPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE})) {
            GSNetworkChangedReceiver.register(activity);
        }
        if (PermissionUtils.hasSelfPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}) &&
            PermissionUtils.hasSelfPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) ) {
            mainLoading.setRefreshListener(new MainRetryClickListener(this));
            booksLayoutLoading.setRefreshListener(new CategoryRetryClickListener(this));
            mainPresenter.initialize();
        }
        filterPermissions(Manifest.permission.READ_PHONE_STATE, permissions);
        filterPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, permissions);
        filterPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions);
        if (permissions.size() > 0) {
        }
    }
    // Adds the permission to the list only when it is not yet held.
    private void  filterPermissions(String permission, List<String> permissions) {
        if (PermissionUtils.hasSelfPermissions(getActivity(), new String[]{permission})) {

        } else {
            permissions.add(permission);
        }
    }

    boolean phoneState;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reset on every result, so it reflects only the latest request.
        phoneState = false;
        if (permissions != null && permissions.length > 0) {

            boolean readGranted = false;
            boolean writeGranted = false;
            // permissions and grantResults are read as parallel arrays, so grantResults must be at
            // least as long.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        phoneState = true;
                    }
                }
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        readGranted = true;
                    }
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        writeGranted = true;
                    }
                }
            }
            // Registration runs whatever was granted; a failure is caught so the storage check
            // below still runs.
            try {
                GSNetworkChangedReceiver.register(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Both storage permissions are needed; without them the page cannot work and the host
            // activity is closed.
            if (readGranted && writeGranted) {
                mainLoading.setRefreshListener(new ExceptionRetryClickListener(this));
                mainPresenter.initialize();
            } else {
                Toast.makeText(getActivity(), "SD\u5361\u8bfb\u5199\u6743\u9650\u672a\u5f00\u542f!", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permission) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permission) {

    }

    // Forwards the permissions straight to PermissionsDispatcher for a new request.
    @Override
    public void onShowRequestPermissionRationale(int requestCode, boolean hasPermission, String... permission) {
        if (permission != null && permission.length > 0) {
            PermissionsDispatcher.requestPermissions(this, requestCode, permission);
        }
    }


    @Override
    public void onPermissionsError(int requestCode, int[] grantResults, String denied, String... permission) {

    }

    // Reads the outer areaList directly, so any change to it needs notifyDataSetChanged;
    // selectedPosition picks the highlighted entry.
    class AreaAdapter extends BaseAdapter {

        int selectedPosition = 0;

        public AreaAdapter(int position) {
            this.selectedPosition = position;
        }

        /**
         * Only stores the position; the caller must notify the adapter for the highlight to move.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public int getCount() {
            return areaList.size();
        }

        @Override
        public Object getItem(int position) {
            return areaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindView(position, convertView, parent, areaList);
        }

        /**
         * Reuses the ViewHolder stored in the view's tag, so findViewById runs only when a row is
         * first inflated.
         */
        private View bindView(int position, View convertView, ViewGroup parent, ArrayList<DownloadProgress> list) {

            ViewHolder holder = null;
            DownloadProgress district = list.get(position);

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.gs_strategy_area, null);
                holder = findViews(holder, convertView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(district.getName());
            // The selected entry gets the highlight color and top-bottom border; others get grey
            // text and a right border.
            if (selectedPosition == position) {
                holder.nameText.setTextColor(Color.parseColor("#009EE1"));
                holder.nameText.setBackgroundResource(R.drawable.top_bottom_border_bg);
            } else {
                holder.nameText.setTextColor(Color.parseColor("#999999"));
                holder.nameText.setBackgroundResource(R.drawable.right_border_bg);
            }


            // The red mark needs the entry flagged, the entry not currently chosen and
            // hasNewPocket equal to 1; otherwise it is hidden.
            if (district.isError() && globalCategoryId != district.getProgress()) {
                if (GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).getInt("hasNewPocket", 0) == 1) {
                    holder.redMarkView.setVisibility(View.VISIBLE);
                } else {
                    holder.redMarkView.setVisibility(View.GONE);
                }
            } else {
                holder.redMarkView.setVisibility(View.GONE);
            }

            return convertView;
        }

        private ViewHolder findViews(ViewHolder holder, View convertView) {
            holder.nameText = (TextView) convertView.findViewById(R.id.area_item);
            holder.redMarkView = (ImageView) convertView.findViewById(R.id.red_mark_iv);
            return holder;
        }

        /**
         * Holds the two views of a category row between binds.
         */
        public class ViewHolder extends Object {

            public TextView nameText;
            public ImageView redMarkView;
        }

    }
}
