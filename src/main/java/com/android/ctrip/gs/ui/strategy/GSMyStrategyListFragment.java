/*
 * Lists the guides the user has already downloaded in a grid and keeps it in step with a bound
 * download service. onCreateView reads the saved task list from guide.json into strategies and
 * strategyMap, then binds GSPicDownLoadService through MyStrategyServiceConnection, which
 * onDestroyView unbinds. setupContent shows an empty state when nothing is stored and otherwise
 * calls fetchWikiInfo, which requests server details for the stored ids behind a loading dialog.
 * refreshAdapter marks guides that the service still has a task for as downloading before building
 * a new adapter, so binder must be set before it runs. updateStrategy starts a download again for
 * one guide, and updateItemView redraws one visible cell.
 */
package com.android.ctrip.gs.ui.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.CyWikiList__;
import gs.business.model.api.model.GetCyWikiByIdsRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.strategy.download.GSDownLoadTaskModel;
import com.android.ctrip.gs.ui.strategy.download.GSPicDownLoadService;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.widget.GSFileUtil;
import com.android.ctrip.gs.ui.widget.GSWikiItem;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GSMyStrategyListFragment extends GSBaseFragment
{
    GridView gridView;
    GSFrameLayout4Loading loadingLayout;
    GSMyStrategyAdapter adapter;

    /**
     * Not assigned in this class; refreshAdapter calls through it for every guide, so it must be
     * non-null before that call.
     */
    GSPicDownLoadService.DownloadBinder binder;

    /**
     * Keeps the order of guide.json for display, while strategyMap indexes the same model objects
     * by wikiId.
     */
    ArrayList<GSStrategyModel> strategies = new ArrayList<GSStrategyModel>();
    /**
     * A wikiId that appears twice in the file gives two list entries but only the later object in
     * the map.
     */
    ConcurrentHashMap<Long,GSStrategyModel> strategyMap = new ConcurrentHashMap<Long,GSStrategyModel>();
    List<CyWikiList__> wikiList = new ArrayList<CyWikiList__>();

    public String logTag = "GSMyStrategyListFragment";

    GSProcessDialog loadingDialog=GSProcessDialog.newInstanceWithCancelable(
            "加载中...",false);
    GSProcessDialog updateDialog=GSProcessDialog.newInstance(
            "等待更新...");

    public static void start(Activity owner, long districtId, long destId, long searchType) {
        if (owner == null)
        {
            return;
        }
        Bundle bundle = new Bundle();
        GSCommonActivity.launchFragment(owner, GSMyStrategyListFragment.class, bundle);
    }

    /**
     * The load runs 500 ms later on a Handler of the calling thread, which must have a Looper; the
     * runnable receives this fragment and the bundle.
     */
    public void loadAfterDelay(final Bundle bundle)
    {
        new Handler().postDelayed(new DelayedLoadRunnable(GSMyStrategyListFragment.this, bundle), 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View ret = inflater.inflate(R.layout.gs_my_strategy_list, container, false);
        loadingLayout = (GSFrameLayout4Loading) ret.findViewById(R.id.my_strategy_list_loadinglayout);
        gridView = (GridView) ret.findViewById(R.id.my_strategy_country_list);

        // The fields outlive the view, so clearing them before reloading keeps a recreated view
        // from listing each stored guide twice.
        strategies.clear();
        strategyMap.clear();
        loadLocalStrategies();

        Intent service = new Intent(getActivity(), GSPicDownLoadService.class);
        // Bound on the application object, so onDestroyView must unbind on that same object with
        // the same serviceConnection.
        GSApplication.getInstance().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        return ret;
    }

    @Override
    public void onDestroyView()
    {
        GSApplication.getInstance().unbindService(serviceConnection);
        super.onDestroyView();
    }

    /**
     * 加载本地文件中已下载的攻略信息
     */
    public void loadLocalStrategies()
    {
        // Only image, names, download URL, version and wikiId are copied; download status,
        // progress and update flag keep the model's defaults here.
        List<GSDownLoadTaskModel> localTaskList = GSFileUtil.readTaskList(GSFilePathHelper.getGuideRootDir()
                + "guide.json");

        for (GSDownLoadTaskModel taskModel : localTaskList)
        {
            GSStrategyModel strategyModel = new GSStrategyModel();
            strategyModel.imageUrl = taskModel.imageUrl;
            strategyModel.name = taskModel.name;
            strategyModel.enName = taskModel.enName;
            strategyModel.downloadUrl = taskModel.downloadUrl;
            strategyModel.version = taskModel.version;
            strategyModel.wikiId = taskModel.wikiId;
            strategies.add(strategyModel);
            strategyMap.put(strategyModel.wikiId,strategyModel);
        }
    }

    /**
     * 请求攻略信息，便于显示攻略页面
     */
    public void fetchWikiInfo()
    {
        //根据本地文件读出已下载攻略的ID列表
        GetCyWikiByIdsRequestModel request = new GetCyWikiByIdsRequestModel();

        // Guides with wikiId 0 are left out of the request, e.g. stored ids 0, 5 and 9 send [5,
        // 9].
        List<Object> idList = new ArrayList<Object>();
        for(GSStrategyModel strategy : strategies)
        {
            if(strategy.wikiId != 0)
            {
                idList.add(strategy.wikiId);
            }
        }

        request.WikiIdList = idList;
        request.IsUpdateCheck = false;

        // The dialog is shown before the request goes out; WikiIdsCallback receives this fragment
        // and its activity for the reply.
        loadingDialog.show(getActivity(),GSProcessDialog.class.getName());
        GSApiManager.getInstance().getCyWikiByIds(request,
                new WikiIdsCallback(GSMyStrategyListFragment.this,getActivity()));
    }

    /**
     * 攻略信息装载grid view
     */
    public void refreshAdapter()
    {
        for(GSStrategyModel s : strategies)
        {
            // A guide the service still has a task for takes that task's progress and is marked
            // downloading; other guides keep whatever status they already had.
            if(binder.getService().getTaskModel(s.wikiId)!=null)
            {
                s.progress=binder.getService().getTaskModel(s.wikiId).progress;
                s.downloadStatus= GSStrategyModel.DownLoadStatus.IsDownLoading;
            }

        }
        // Each call builds a fresh adapter over the same strategies list and replaces the grid's
        // previous adapter.
        adapter = new GSMyStrategyAdapter(getActivity(), strategies);
        gridView.setAdapter(adapter);
        adjustGridHeight();
    }

    /**
     * 控制grid view高度适应数据的大小
     */
    public void adjustGridHeight()
    {
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Height grows with the number of stored guides, not grid rows: 3 guides with an item
        // height of 100 px and 21 dp at 42 px give 3 * (130 + 42) = 516 px.
        params.height = (int) (strategies.size() * (GSWikiItem.getItemHeight() * 1.3 + GSDeviceHelper.dip2px(21.0F)));
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    /**
     * 刷新select对应的view
     * @param itemView
     * @param s
     */
    public void updateItemView(View itemView, GSStrategyModel s)
    {
        // Views whose tag is not this adapter's ViewHolder, including a null tag, are left
        // untouched.
        if (itemView.getTag() instanceof GSMyStrategyAdapter.ViewHolder)
        {
            GSMyStrategyAdapter.ViewHolder holder = (GSMyStrategyAdapter.ViewHolder) itemView.getTag();
            holder.bind(s);
        }
    }

    /**
     * 更新攻略，重新下载
     * @param view
     * @param model
     */
    public void updateStrategy(View view, GSStrategyModel model)
    {
        // The dialog is shown first; DownloadCallback is given the fragment, the model and the row
        // view for the reply.
        updateDialog.show(getActivity(),GSProcessDialog.class.getName());
        GSApiManager.getInstance().insertAppClientTokenInfo(model.downloadUrl, new DownloadCallback(this,model, view));
    }

    private ServiceConnection serviceConnection = new MyStrategyServiceConnection(this);

    //配置所有控件
    final void setupContent()
    {
        // With no stored guides the empty icon and message are shown and no request is made; the
        // click, long-click and retry listeners are attached in both cases.
        if (strategies.size() == 0)
        {
            loadingLayout.showEmpty();
            loadingLayout.setEmptyIcon(R.drawable.ico_loading_building);
            loadingLayout.setEmptyText("你还没有下载过任何攻略");
        }
        else
        {
            fetchWikiInfo();
        }
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);

        loadingLayout.setRetryListener(new LoadingRetryListener(GSMyStrategyListFragment.this));
    }

    /**
     * Field initializers run when the fragment is constructed, so both listeners exist before
     * setupContent attaches them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MyStrategyItemClickListener(this);


    private AdapterView.OnItemLongClickListener itemLongClickListener = new MyStrategyItemLongClickListener(this);

}
