/*
 * Shows an older travel note in a web fragment, with collect and share buttons in its title bar.
 * newInstance stores the id, name, label type, author and value in the arguments, with a null url
 * and a fixed title. onCreateView reads those back and finds the loading view and both buttons, so
 * it must run before either bind method. Once the view exists, a refresh task is posted and the
 * share button is bound 300 ms later. collect, cancelCollect and judgeCollected map collectionType
 * the same way: 1 gives type 7, and anything else, including the starting 0, gives 6.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionInsertRequestModel;
import gs.business.model.api.model.GSCollectionJudgeRequestModel;
import gs.business.model.api.model.GetTravelDetailForMobileRequestModel;
import gs.business.view.GSFrameLayout4Loading;

public class GSTravelsOldDetailFragment extends GSWebFragment  {
	long id;
	String value;
	String name;
	String author;
	GSTravelsLabelType labelType;
	
	long collectionType;
	long districtId;

	ImageView collectButton;
	private ImageView shareButton;

	boolean collected = false;
	public static GSTravelsOldDetailFragment newInstance(long id, String url, String value, String name, GSTravelsLabelType labelType, String author){
		GSTravelsOldDetailFragment fragment = new GSTravelsOldDetailFragment();
		Bundle args = new Bundle();
		args.putLong("KEY_ID", id);
		args.putString("KEY_URL", null);
		args.putString("KEY_TITLE", "游记");
		args.putString("KEY_NAME", name);
		args.putSerializable("Type", labelType);
		args.putString("Author", author);
		args.putString("KEY_VALUE", value);
		fragment.setArguments(args);
		
		return fragment;
	}
	GSFrameLayout4Loading loadingView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		View root = super.onCreateView(inflater, container, savedInstanceState);
		
		Bundle args = getArguments();
		// Without arguments the fields keep their defaults: id 0, and null strings and labelType.
		if(args != null){
			id = args.getLong("KEY_ID");
			value = args.getString("KEY_VALUE");
			name = args.getString("KEY_NAME");
			author = args.getString("Author");
			labelType = (GSTravelsLabelType) args.getSerializable("Type");
		}
		loadingView = (GSFrameLayout4Loading) root.findViewById(R.id.gs_webview_loading);
		loadingView.setRefreshListener(new OldDetailClickListener(this));
		
		collectButton  = (ImageView) root.findViewById(R.id.right_btn1);
		shareButton = (ImageView) root.findViewById(R.id.right_btn2);
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads the note and its collected state once the view exists.
		new Handler().post(new OldDetailRefreshTask(this));
		
        // The share button is bound 300 ms after the view is created, on the main thread, since
        // the Handler is created there.
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				bindShareButton();
			}
		}, 300);
	}

    
    /**
     * Requests the note's detail for id using template version 2, with the response going to
     * TravelDetailInfoCallback.
     */
    final void enableDebugTools(){
    	GetTravelDetailForMobileRequestModel request = new GetTravelDetailForMobileRequestModel();
    	request.Ids.clear();
    	request.Ids.add(id);
    	request.TemplateVersion = 2;

    	GSApiManager.getInstance().getTravelDetail(request, new TravelDetailInfoCallback(this,getActivity()));
    	
    }
    
    
    
    final void bindShareButton(){
    	shareButton.setImageResource(R.drawable.specialprice_share_selector);
    	shareButton.setOnClickListener(new OldDetailShareClickListener(this));
    	shareButton.setVisibility(View.VISIBLE);
    }
	

	/**
	 * Chooses the pressed icon when collected is true and the normal icon otherwise. The icon
	 * reflects collected only as it was when this method ran.
	 */
	final void bindCollectButton(){
		collectButton.setVisibility(View.VISIBLE);

		if(collected){
			collectButton.setImageResource(R.drawable.specialprice_collect_p);
		}else{
			collectButton.setImageResource(R.drawable.specialprice_collect_n);
		}

		collectButton.setOnClickListener(new CollectClickListener(this));
	}

	final void collect(){
		GSCollectionInsertRequestModel request = new GSCollectionInsertRequestModel();
		if(collectionType == 1){
			request.CollectionTypeId = 7;
		}else{
			request.CollectionTypeId = 6;
		}

		// DistrictId is sent only when adding; cancel requests carry just the type and BusinessId.
		request.BusinessId = id;
		request.DistrictId = districtId;

		GSApiManager.getInstance().addCollection(request, new CollectInsertCallback(this,getActivity()));
	}
	final void cancelCollect(){
		GSCollectionCancelRequestModel request = new GSCollectionCancelRequestModel();

		if(collectionType == 1){
			request.BusinessTypeId = 7;
		}else{
			request.BusinessTypeId = 6;
		}

		request.BusinessId = id;

		GSApiManager.getInstance().cancelCollection(request, new CollectCancelCallback(this,getActivity()));
	}
	
	
	/**
	 * Returns the label name wrapped in corner brackets for the four listed labels, and an empty
	 * string for any other. For example, CLASSIC yields its name between the brackets. labelType
	 * must not be null, because a switch on a null enum throws NullPointerException.
	 */
	String labelPrefix(GSTravelsLabelType labelType){
		String s = "";
		switch (labelType) {
		case BEAUTIFUL_PIC:
		case CLASSIC:
		case HIGH_QUALITY:
		case PRACTICAL:
			s = "【" + labelType.name + "】";
			break;

		default:
			break;
		}
		return s;
	}
	
	/**
	 * Asks the server whether this business id is already collected, using the same type mapping
	 * as collect. The answer goes to CollectJudgeCallback.
	 */
	void judgeCollected(long id) {
		GSCollectionJudgeRequestModel model = new GSCollectionJudgeRequestModel();

		if (collectionType == 1) {
			model.BusinessTypeId = 7;
		} else {
			model.BusinessTypeId = 6;
		}

		model.BusinessId = id;

		GSApiManager.getInstance().getCollectionJudge(model,
				new CollectJudgeCallback(this,getActivity()));

	}
	
	
	

}
