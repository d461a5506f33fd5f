/*
 * Binds GSStrategyModel entries to a pinned-section list: viewType 0 becomes a section row that
 * the list pins, and any other value a guide row. Guide rows reuse views through a GuideHolder tag
 * and get a new click listener on their progress ring at each bind, which leads to startDownLoad.
 * setDownloadComponents must supply the service pieces first; until then startDownLoad only shows
 * a toast.
 */
package ctrip.android.strategy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.strategy.R;

import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.util.GSStrategyHelper;
import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.PinnedSectionAndRefreshListView;
import ctrip.android.strategy.util.StrategyDownloadHelper;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.widget.GSCircleLoadingView;
import ctrip.business.login.util.CommonUtil;

import java.util.ArrayList;

/**
 * Rows of the guide list: section rows (viewType 0, pinned while their guides scroll) and guide
 * rows with a download ring that shows the guide's state and starts or resumes its download.
 */
public class StrategyListAdapter extends BaseAdapter implements PinnedSectionAndRefreshListView.PinnedSectionListAdapter {

    /**
     * Returned by getItemViewType; they must stay below getViewTypeCount's 2 because the list uses
     * them as recycle-pool indices.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_GUIDE = 1;

    /**
     * The caller's list itself is kept, so its later changes show after notifyDataSetChanged.
     */
    public ArrayList<GSStrategyModel> dataList;
    public Context activity;
    /** Rows whose data changed on the server show the update mark. */
    private final boolean showUpdates;
    private PinnedSectionAndRefreshListView listView;
    private PicDownLoadServiceConnector connector;
    private GSPicDownLoadService.DownloadBinder binder;
    /**
     * False until setDownloadComponents passes true; startDownLoad refuses to run while it is
     * false.
     */
    private boolean downloadAllowed;

    public StrategyListAdapter(Activity activity, ArrayList<GSStrategyModel> dataList, boolean showUpdates) {
        this.activity = activity;
        this.dataList = dataList;
        this.showUpdates = showUpdates;
    }

    public void setListView(PinnedSectionAndRefreshListView listView) {
        this.listView = listView;
    }

    /**
     * The binder may still be null here; startDownLoad then falls back to the connector's service.
     */
    public void setDownloadComponents(PicDownLoadServiceConnector connector, GSPicDownLoadService.DownloadBinder binder,
                                      boolean downloadAllowed) {
        this.connector = connector;
        this.binder = binder;
        this.downloadAllowed = downloadAllowed;
    }

    /**
     * Starts (or resumes) the guide's download through the bound download service.
     */
    public void startDownLoad(GSStrategyModel model) {
        // Prefers the stored binder and otherwise asks the connector, so a service bound after
        // setDownloadComponents is still found.
        GSPicDownLoadService.DownloadBinder service = binder != null ? binder : connector != null ? connector.getService() : null;
        if (!downloadAllowed || service == null) {
            CommonUtil.showToast("下载服务尚未就绪，请稍后再试");
            return;
        }
        // Checked before any state change, so a refused download leaves the row as it was.
        if (!StrategyFileUtil.hasEnoughSpace(activity)) {
            CommonUtil.showToast("内存不足200M，请清理手机内存后重新下载");
            return;
        }
        // Marking and redrawing before the helper starts switches the ring to the percent view at
        // once.
        model.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.isDownLoading;
        model.netStatusChanged = false;
        notifyDataSetChanged();
        new StrategyDownloadHelper(service, activity).startDownload(model);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any viewType other than 0 is treated as a guide row.
        return dataList.get(position).viewType == 0 ? TYPE_SECTION : TYPE_GUIDE;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_SECTION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GSStrategyModel model = dataList.get(position);
        // getItemViewType keeps separate recycle pools, so a convertView here is always a section
        // view and a guide convertView always carries a GuideHolder.
        if (getItemViewType(position) == TYPE_SECTION) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.gs_strategy_list_section, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.section_title)).setText(model.NameZhCn);
            return convertView;
        }
        GuideHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gs_strategy_list_item, parent, false);
            holder = new GuideHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.guide_image);
            holder.name = (TextView) convertView.findViewById(R.id.guide_name);
            holder.size = (TextView) convertView.findViewById(R.id.guide_size);
            holder.circle = (GSCircleLoadingView) convertView.findViewById(R.id.loading_circle);
            convertView.setTag(holder);
        } else {
            holder = (GuideHolder) convertView.getTag();
        }
        holder.name.setText(model.NameZhCn);
        // Setting empty text for a missing size keeps a recycled row from showing the previous
        // guide's size.
        holder.size.setText(TextUtils.isEmpty(model.wikiSize) ? "" : model.wikiSize);
        if (!TextUtils.isEmpty(model.ImageUrl)) {
            GSStrategyHelper.displayImage(holder.image, model.ImageUrl);
        }
        bindState(holder.circle, model);
        // A new listener at each bind ties the click to the model now shown in the recycled row.
        holder.circle.setOnClickListener(new StrategyDownloadClickListener(this, model));
        return convertView;
    }

    /**
     * A pending update, when updates are shown, wins over every download state. Statuses without a
     * case count as done only at progress 100, so progress 40 there shows the loading look with
     * the ring reset to 0.
     */
    private void bindState(GSCircleLoadingView circle, GSStrategyModel model) {
        if (showUpdates && model.isNeedUpdate) {
            circle.showUpdate();
            return;
        }
        switch (model.downLoadStatus) {
            case AllDownLoad:
                circle.showDone();
                break;
            case isDownLoading:
                circle.setProgress(model.progress);
                circle.showPercent();
                break;
            case Pause:
            case Canceled:
                circle.setProgress(model.progress);
                circle.showRetry();
                break;
            default:
                if (model.progress == 100) {
                    circle.showDone();
                } else {
                    circle.setProgress(0);
                    circle.showLoading();
                }
                break;
        }
    }

    /**
     * Child views of a guide row, kept as the row's tag so findViewById runs only when a row is
     * inflated.
     */
    static class GuideHolder {
        ImageView image;
        TextView name;
        TextView size;
        GSCircleLoadingView circle;
    }
}
