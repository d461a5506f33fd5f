/*
 * Shows one travel note in a pinned-section list. start() launches it with the note id under
 * "KEY_ID", and onCreate reads that id back, giving 0 when absent. onCreate then wires the loading
 * view to a DetailActivityClickListener, builds the title, header and bottom bar around the list,
 * attaches a GSTravelsDetailAdapter and calls loadData. onActivityResult first passes results to
 * the sharing sign-in handler. Request code 1 then updates comment counts, and code 2 scrolls to
 * the image last viewed and copies its like changes into viewModel. viewModel must be set before a
 * code 2 result arrives, since both handlers dereference it.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper;
import com.android.ctrip.gs.ui.travels.reading.detailView.subView.GSTravelsDetailBottomBar;
import com.android.ctrip.gs.ui.travels.reading.detailView.subView.GSTravelsDetailHeader;
import com.android.ctrip.gs.ui.travels.reading.detailView.subView.GSTravelsDetailTitle;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import gs.business.common.imageviewer.GSImageInfoModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetTravelDetailForMobileRequestModel;
import gs.business.model.api.model.Node;
import gs.business.view.GSBaseActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.PinnedSectionListView;

import java.util.ArrayList;

public class GSTravelsDetailFragmentActivity extends GSBaseActivity{

    private long noteId;

    public static void start(FragmentActivity activity, long noteId) {
        Intent intent = new Intent(activity, GSTravelsDetailFragmentActivity.class);
        intent.putExtra("KEY_ID", noteId);
        activity.startActivity(intent);
    }

    private PinnedSectionListView listView;

    GSTravelsDetailBottomBar bottomBar;
    GSTravelsDetailHeader header;
    GSTravelsDetailTitle title;

    GSTravelsDetailAdapter adapter;

    GSFrameLayout4Loading loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageCode="TravelnotesDetail";
        setContentView(R.layout.gs_travels_note_detail_layout);

        // Without extras, noteId stays 0 and loadData requests id 0.
        if (getIntent().getExtras() != null) {
            noteId = getIntent().getLongExtra("KEY_ID", 0L);
        }

        loadingView = (GSFrameLayout4Loading) findViewById(R.id.travel_detail_loading);
        loadingView.setRefreshListener(new DetailActivityClickListener(this));

        listView = (PinnedSectionListView) findViewById(R.id.pinned_section_list);
        title = new GSTravelsDetailTitle(this, noteId);
        header = new GSTravelsDetailHeader(this, listView);
        // The header is created before the bottom bar because the bottom bar's constructor takes
        // it.
        bottomBar = new GSTravelsDetailBottomBar(this, listView, header);

        adapter = new GSTravelsDetailAdapter(this);
        listView.setAdapter(adapter);

        loadData();
    }


	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
	    // Hands the result to the Umeng SSO handler registered for this request code, if there is
	    // one, so sign-in for sharing can complete. The request codes below are handled regardless
	    // of it.
	    UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(reqCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(reqCode, resultCode, data);
            com.umeng.socialize.utils.Log.d("", "#### ssoHandler.authorizeCallBack");
		}

        // Code 1 carries the number of new comments, which is applied to both the bottom bar and
        // the header. Code 2 carries the last viewed image index and any like changes.
        if (resultCode == RESULT_OK) {
            switch (reqCode) {
                case 1:
                    int add = data.getIntExtra("NEW_COMMENT_COUNT", 0);
                    bottomBar.setCommentCount(add);
                    header.setCommentCount(add);
                    break;
                case 2:
                    scrollToImage(data);
                    applyLikeChanges(data);
                    break;
            }

        }
	}


    /**
     * Shows the loading view and requests the travel note detail.
     */
    final void loadData() {
        loadingView.showLoadingView();

        GetTravelDetailForMobileRequestModel request = new GetTravelDetailForMobileRequestModel();
        // Requests pictures sized 640 by 640.
        request.PictureHeight = 640;
        request.PictureWidth = 640;

        // Cleared first so the request carries exactly one id, the current noteId.
        request.Ids.clear();

        request.Ids.add(noteId);

        GSApiManager.getInstance().getTravelDetail(request,
                new TravelDetailCallback(this, this));

    }

    GSTravelsDetailDataParseHelper.DetailViewModel viewModel;

    private void scrollToImage(Intent data) {
        if (data == null) {
            return;
        }
        // -1 means no index came back, and nothing scrolls. Otherwise the index points into
        // viewModel.nodes; it is mapped to a node and then to the list row showing that node. For
        // example, index 4 whose node sits in item 7 scrolls to position 8, with the row placed
        // 102 px below the top.
        int index = data.getIntExtra("current_img_index", -1);

        if (index == -1) {
            return;
        }

        Node p = viewModel.nodes.get(index);
        int sel = indexOfNode(viewModel.items, p);

        if (sel != -1) {
            listView.setSelectionFromTop(sel + 1, 100 + 2);
        }
    }

    // Finds the list position of the item that shows the given node, or -1.
    private int indexOfNode(
            ArrayList<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> items, Node p) {

        // Image rows have no node and hold their pictures in images, so those lists are searched.
        // Other rows are compared by their single node. Matching uses Node.equals.
        for (int i = 0; i < items.size(); i++) {
            GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode temp = items.get(i);

            if (temp.node == null) {
                for (Node nn : temp.images) {
                    if (nn.equals(p)) {
                        return i;
                    }
                }
            }else {
                if (p.equals(temp.node)) {
                    return i;
                }
            }

        }
        return -1;
    }

    private void applyLikeChanges(Intent data) {
        if (data == null) {
            return;
        }

        Bundle b = data.getExtras();
        ArrayList<GSImageInfoModel> changedList = (ArrayList<GSImageInfoModel>) b.get("travels_note_images_love_list");

        if (changedList == null || changedList.isEmpty()) {
            return;
        }

        // Each change names a position in viewModel.nodes and overwrites that picture's like count
        // and liked flag in place. The adapter is then given the same model.
        for (GSImageInfoModel imgModel : changedList) {
            viewModel.nodes.get(imgModel.index).Picture.Picture.LikeCount = imgModel.likeCount;
            viewModel.nodes.get(imgModel.index).Picture.IsLike = imgModel.isLike;
        }

        adapter.setDetailViewModel(this.viewModel);
    }

}
