/*
 * Shows the guides of one country in a grid and lets the user download them. start stores three
 * ids plus a name and a fallback title in the arguments, and onCreate reads them back.
 * onCreateView sets the title, loads the stored download tasks from guide.json into downloadTasks
 * keyed by wikiId, and binds GSPicDownLoadService through SingleCountryServiceConnection, which
 * onDestroyView unbinds. loadWikiList requests the country's guide list with the loading state
 * shown, download sends a guide's URL to insertAppClientTokenInfo with
 * SingleCountryDownloadCallback handling the reply, and updateItemView rebinds one visible cell.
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
import gs.business.model.api.model.GetCyWikiListRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.strategy.download.GSDownLoadTaskModel;
import com.android.ctrip.gs.ui.strategy.download.GSPicDownLoadService;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSFileUtil;
import com.android.ctrip.gs.ui.widget.GSTitleView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GSSingleCountryStrategyListFragment extends GSBaseFragment
{
    GridView gridView;
    GSFrameLayout4Loading loadingLayout;
    GSSingleCountryStrategyAdapter adapter;

    /**
     * Read from the arguments; the ids stay 0 and the strings null when no arguments were passed.
     */
    long districtId, destId, searchType;
    String countryName, countryValue;

    GSPicDownLoadService.DownloadBinder binder;

    ConcurrentHashMap<Long, GSDownLoadTaskModel> downloadTasks = new ConcurrentHashMap<Long, GSDownLoadTaskModel>();

    AdapterView.OnItemClickListener itemClickListener = new SingleCountryItemClickListener(this);

    /**
     * Returns without launching when owner is null; the five keys written here must match the ones
     * read in onCreate.
     */
    public static void start(Activity owner, long districtId, long destId, long searchType, String name, String value)
    {
        if (owner == null)
        {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("KEY_DISTRICT_ID", districtId);
        bundle.putLong("KEY_ID", destId);
        bundle.putLong("KEY_TYPE", searchType);
        bundle.putString("KEY_NAME", name);
        bundle.putString("KEY_VALUE", value);

        GSCommonActivity.launchFragment(owner, GSSingleCountryStrategyListFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        pageName = "TravelguideList";

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            districtId = bundle.getLong("KEY_DISTRICT_ID");
            destId = bundle.getLong("KEY_ID");
            searchType = bundle.getLong("KEY_TYPE");
            countryName = bundle.getString("KEY_NAME");
            countryValue = bundle.getString("KEY_VALUE");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Unbinds, through the application object, the same connection object that onCreateView
        // bound.
        GSApplication.getInstance().unbindService(serviceConnection);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View ret = inflater.inflate(R.layout.gs_strategy_single_country_list, container, false);
        loadingLayout = (GSFrameLayout4Loading) ret.findViewById(R.id.strategy_list_loadinglayout);
        gridView = (GridView) ret.findViewById(R.id.single_country_gridview);

        View reply = ret.findViewById(R.id.reply_tv);
        GSTitleView titleView = (GSTitleView) ret.findViewById(R.id.strategy_title);
        // Uses the fallback value when the name is null or empty, otherwise the name plus a
        // suffix, e.g. "Japan" becomes "Japan攻略".
        titleView.setTitle(GSStringHelper.isNullOrEmpty(countryName) ? countryValue : (countryName + "攻略"));

        // downloadTasks is filled synchronously here, before bindService, whose connection
        // callback arrives later.
        loadDownloadTasks();

        Intent service = new Intent(getActivity(), GSPicDownLoadService.class);
        GSApplication.getInstance().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        reply.setOnClickListener(new SingleCountryReplyClickListener(GSSingleCountryStrategyListFragment.this));

        return ret;
    }

    private void loadDownloadTasks()
    {
        List<GSDownLoadTaskModel> ret = GSFileUtil.readTaskList(GSFilePathHelper.getGuideRootDir()
                + "guide.json");

        for (GSDownLoadTaskModel task : ret)
        {
            // A later task with the same wikiId overwrites an earlier one.
            downloadTasks.put(task.wikiId, task);
        }
    }

    /**
     * Each call rebuilds the request from the stored arguments, shows the loading state and hands
     * this fragment and its activity to SingleCountryWikiListCallback.
     */
    final void loadWikiList()
    {
        GetCyWikiListRequestModel request = new GetCyWikiListRequestModel();
        request.ParentCyDestId = districtId;
        request.ParentiGsDestId = destId;
        request.SearchType = searchType;

        loadingLayout.showLoading();

        GSApiManager.getInstance().getCyWikiList(request,
                new SingleCountryWikiListCallback(GSSingleCountryStrategyListFragment.this, getActivity()));
    }

    public void download(GSStrategyModel model)
    {
        // No dialog is shown on this path; the callback is given this fragment and the model being
        // downloaded.
        GSApiManager.getInstance().insertAppClientTokenInfo(model.downloadUrl,
                new SingleCountryDownloadCallback(GSSingleCountryStrategyListFragment.this,model));
    }

    public void updateItemView(View itemView, GSStrategyModel s, int p)
    {
        // Cells without this adapter's ViewHolder tag are skipped; p must be the cell's real
        // position, since bind uses it for the odd-count divider rule.
        if (itemView.getTag() instanceof GSSingleCountryStrategyAdapter.ViewHolder)
        {
            GSSingleCountryStrategyAdapter.ViewHolder holder = (GSSingleCountryStrategyAdapter.ViewHolder) itemView
                    .getTag();
            holder.bind(s, p);
        }
    }

    private ServiceConnection serviceConnection = new SingleCountryServiceConnection(this);

    public void loadAfterDelay(final Bundle bundle)
    {
        // The load runs 500 ms later on a Handler of the calling thread, which must have a Looper;
        // the runnable receives this fragment and the bundle.
        new Handler().postDelayed(new SingleCountryDelayedLoadRunnable(GSSingleCountryStrategyListFragment.this, bundle), 500);
    }

}
