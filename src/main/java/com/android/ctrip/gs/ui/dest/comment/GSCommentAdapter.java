/*
 * Binds a growing list of comment models to recycled list rows. getView inflates gs_cmt_item only
 * when no row is passed in and caches the looked-up views in a CommentViewHolder stored as the
 * row's tag. On every call it then sets each field, visibility and listener from the current
 * model, because a recycled row still carries the previous model's state. Title, image and like
 * clicks go to listener objects that receive this adapter and the model.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.widget.HorizontalListView;

import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;

public class GSCommentAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and to build the picture adapter for each row.
	 */
	Context context;

	/**
	 * The adapter owns this list. addItems copies elements into it, so later changes to the
	 * caller's list do not show here.
	 */
	ArrayList<GSCommentItemModel> items;

	public GSCommentAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<GSCommentItemModel>();
	}

	/**
	 * Appends without notifying the view, so the caller decides when the list redraws. A null
	 * argument makes addAll throw a NullPointerException.
	 */
	public void addItems(ArrayList<GSCommentItemModel> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the model's own id rather than the position.
		return this.items.get(position).getItemId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent means the layout root's own layout params are not applied.
		// The holder is built only on this first inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.gs_cmt_item, null);

			CommentViewHolder holder = new CommentViewHolder();
			holder.userLayout = (LinearLayout) convertView.findViewById(R.id.userlayout);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			holder.from = (TextView) convertView.findViewById(R.id.from);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.textContext = (TextView) convertView.findViewById(R.id.textContext);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.imagesList = (HorizontalListView) convertView.findViewById(R.id.lv_cmt_images);
            holder.goodLayout = (LinearLayout) convertView.findViewById(R.id.layout_good);
            holder.subRating = (TextView) convertView.findViewById(R.id.subRating);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.icon_type);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.icon_arrow);
            holder.titleLayout = (RelativeLayout ) convertView.findViewById(R.id.titlelayout);
            holder.checkBox = convertView.findViewById(R.id.cmtcheck);
			convertView.setTag(holder);
		}
		
		CommentViewHolder holder = (CommentViewHolder)convertView.getTag();
        GSCommentItemModel commentModel = (GSCommentItemModel)getItem(position);
        // A publishStatus of 3 shows the check box and hides the like area. Any other value
        // hides the check box and shows the like area.
        if(commentModel.getPublishStatus() == 3){
        	holder.checkBox.setVisibility(View.VISIBLE);
        	holder.goodLayout.setVisibility(View.GONE);
        }else{
        	holder.checkBox.setVisibility(View.GONE);
        	holder.goodLayout.setVisibility(View.VISIBLE);
        }
		if(!GSStringHelper.isEmpty(commentModel.getTitle()))
			holder.username.setText(commentModel.getTitle());
		else
			holder.username.setText("匿名用户");
		if(!GSStringHelper.isEmpty(commentModel.getAddress()))
			holder.from.setText("[来自" + commentModel.getAddress() + "]");
		else
			holder.from.setText("");
		// For other types the subRating text is not set here.
		if(GSTTDPoiType.getPoiType(commentModel.getPoiType()) == GSTTDPoiType.RESTAURANT
				|| GSTTDPoiType.getPoiType(commentModel.getPoiType()) == GSTTDPoiType.FOOD){
			holder.subRating.setText(commentModel.getSubRating());
		}
		
		// This runs after the publishStatus check, so a selected row hides the like area whatever
		// its status.
		if(commentModel.isSelected()){
			holder.goodLayout.setVisibility(View.GONE);
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			//点击条目进入详情界面
            holder.titleLayout.setOnClickListener(new PoiDetailClickListener(this, commentModel));
            holder.titleLayout.setBackgroundResource(R.drawable.homeitem_bg_shape);
			// poiType values 0 to 7 pick the type icon. Any other value leaves the image the
			// recycled row already had.
			switch(commentModel.getPoiType()){
			case 0:
				holder.typeIcon.setImageResource(R.drawable.icon_sight_normal);
				break;
			case 1:
				holder.typeIcon.setImageResource(R.drawable.icon_shopping_normal);
				break;
			case 2:
				holder.typeIcon.setImageResource(R.drawable.icon_haha_normal);
				break;
			case 3:
				holder.typeIcon.setImageResource(R.drawable.icon_food_normal);
				break;
			case 4:
				holder.typeIcon.setImageResource(R.drawable.icon_airport_normal);
				break;
			case 5:
				holder.typeIcon.setImageResource(R.drawable.icon_ship_normal);
				break;
			case 6:
				holder.typeIcon.setImageResource(R.drawable.icon_train_normal);
				break;
			case 7:
				holder.typeIcon.setImageResource(R.drawable.icon_bus_normal);
				break;
			default:
				break;
			}
			// poiType 4 and above loses the arrow and the title click and gets a plain white
			// background. This covers the airport, ship, train and bus icons and unknown types.
			if(commentModel.getPoiType()>=4){
				holder.arrowIcon.setVisibility(View.GONE);
                holder.titleLayout.setOnClickListener(null);
                holder.titleLayout.setBackgroundResource(R.color.white);
			}
		}else{
			holder.typeIcon.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.GONE);
			holder.titleLayout.setOnClickListener(null);
			// Resource 0 removes the background.
			holder.titleLayout.setBackgroundResource(0);
		}
		
		// The publish time is stored in milliseconds and converted to the default date text.
		holder.time.setText(GSDateHelper.convertMsDateToDefault(commentModel.getPublishTime()));
		holder.textContext.setText(commentModel.getContent());
		// getTotalStar() must hold a numeric string, because parseFloat throws on anything else,
		// including null.
		holder.ratingBar.setRating(Float.parseFloat(commentModel.getTotalStar()));

        // A new picture adapter and click listener are created on each bind, so they always match
        // this row's model.
        if(commentModel.getImages().size()>0){
        	holder.imagesList.setVisibility(View.VISIBLE);
        	GSCommentPicAdapter commentPicAdapter = new GSCommentPicAdapter(this.context, commentModel.getImages());
        	holder.imagesList.attachAdapter(commentPicAdapter);
        	holder.imagesList.setOnItemClickListener(new ImageItemClickListener(this, commentModel));
        }else{
        	holder.imagesList.setVisibility(View.GONE);
        }

		// These two views are looked up on every bind and stored on the holder before
		// LikeClickListener receives it.
		holder.usefulIcon = (ImageView) convertView.findViewById(R.id.img_userful);
		holder.goodCount = (TextView) convertView.findViewById(R.id.btn_good);
		// Appending "" makes the count a String; passing the int directly would make setText treat
		// it as a string resource id.
		holder.goodCount.setText(commentModel.getUsefulCount()+"");
		// isLiked true draws the liked state: blue count, filled icon and no click. Otherwise
		// the count is grey and LikeClickListener gets the holder so it can update this row.
		if(commentModel.isLiked())
		{
			holder.usefulIcon.setImageResource(R.drawable.gs_cmt_good);
			holder.goodCount.setTextColor(Color.parseColor("#3ab9fb"));
			holder.goodLayout.setOnClickListener(null);
		}else {
			holder.goodCount.setTextColor(Color.parseColor("#cccccc"));
			holder.usefulIcon.setImageResource(R.drawable.gs_cmt_good_ga);

			holder.goodLayout.setOnClickListener(new LikeClickListener(this, commentModel, holder));
        }
		convertView.getMeasuredHeight();
		return convertView;
	}

	/**
	 * One holder per inflated row, reached through the row's tag, so that views are not looked up
	 * again on recycling.
	 */
	class CommentViewHolder {
		LinearLayout userLayout;
		TextView username;
		TextView from;
		TextView time;
	    TextView goodCount;
		ImageView usefulIcon;
		TextView textContext;
		RatingBar ratingBar;
		RelativeLayout titleLayout;
        LinearLayout goodLayout;
        TextView subRating;

        ImageView typeIcon;
        ImageView arrowIcon;
        HorizontalListView imagesList;
        /**
         * Kept as a plain View because only its visibility is changed.
         */
        View checkBox;
	}

}
