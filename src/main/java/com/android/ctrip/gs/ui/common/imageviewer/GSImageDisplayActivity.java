/*
 * Full-screen, swipeable image viewer that is started for a result and hands back the page the
 * user ended on. Each static launcher turns a list of Node or Result items into GSImageInfoModel
 * entries and stores them in CacheBean under CACHE_KEY. It then starts the activity with only the
 * start page and mode flags in the intent. onCreate reads the list back, clears the cache entry
 * and wires the pager, the like, delete and back controls, and the info panel, which showPage
 * refreshes for each page. On back, the current index and any liked images go back in the result
 * intent, and in delete mode the list is put back into the cache for the caller.
 */
package com.android.ctrip.gs.ui.common.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.model.api.GSApiManager;
import com.android.ctrip.gs.model.api.model.AddLikeRequestModel;
import com.android.ctrip.gs.model.api.model.Node;
import com.android.ctrip.gs.model.api.model.Result;
import gs.business.view.GSBaseActivity;
import com.android.ctrip.gs.ui.common.CacheBean;
import com.android.ctrip.gs.ui.profile.util.GSLoginManager;
import com.android.ctrip.gs.ui.profile.util.GSLoginUtil;
import com.android.ctrip.gs.ui.util.GSAnimationHelper;
import com.android.ctrip.gs.ui.util.GSCommonUtil;
import com.android.ctrip.gs.ui.util.GSDateHelper;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSImageHelper;
import com.android.ctrip.gs.ui.widget.GSZoomImageView;
import com.android.ctrip.gs.ui.widget.GSZoomViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GSImageDisplayActivity extends GSBaseActivity {

	/**
	 * When true, onCreate shows the delete icon and the back key puts the image list back into
	 * CacheBean.
	 */
	public static final String EXTRA_DELETE_MODE = "DELETE_MODE";

	/**
	 * When true, the index label is visible and showPage writes "position/total" into it.
	 */
	public static final String EXTRA_SHOW_MIDDLE_INDEX = "IS_SHOW_MIDDLE_INDEX";

	/**
	 * Result extra for loveList; it is added only when the list is non-empty.
	 */
	public static final String EXTRA_LOVE_LIST = "travels_note_images_love_list";

	public static final String EXTRA_CURRENT_INDEX = "current_img_index";

	public static final String EXTRA_ALL_IMAGES = "all_image_list";

	/**
	 * Start page position in the intent; onCreate falls back to 0 when it is absent.
	 */
	public static final String EXTRA_PAGE_INDEX = "img_page_index";

	/**
	 * CacheBean namespace for the image list, which travels through the cache rather than through
	 * the intent.
	 */
	public static final String CACHE_KEY = "ctrip.android.view.destination.ImageDisplayActivity";

	public static final int REQUEST_CODE = 2;

	/**
	 * Page that onStart selects each time the activity starts.
	 */
	int initialIndex;

	/**
	 * Backing list of ImagePagerAdapter; showPage and the adapter index into it by pager position.
	 */
	ArrayList<GSImageInfoModel> images;

	private boolean showMiddleIndex;

	private TextView indexText;

	ImageView favIcon;

	RelativeLayout titleView;

	TextView favCount;

	/**
	 * Sent back to the caller on the back key when it holds at least one entry.
	 */
	ArrayList<GSImageInfoModel> loveList = new ArrayList<GSImageInfoModel>();

	GSZoomViewPager viewPager;

	private LinearLayout imageContent;

	private RelativeLayout contentLayout;

	private TextView nameText;

	private TextView descText;

	private ImageView backButton;

	private LinearLayout favLayout;

	private ImageView deleteIcon;
	
	private boolean deleteMode;

	/**
	 * Builds likeable entries from each node's base picture URL with zero-based indexes, so three
	 * nodes give index 0, 1, 2 and total 3. A null list yields an empty viewer. No middle-index
	 * flag is set, so the index label stays hidden.
	 */
	public static void launchNodePictures(Activity context, int index, ArrayList<Node> nodes) {
		int c = nodes != null ? nodes.size() : 0;
		ArrayList<GSImageInfoModel> images = new ArrayList<GSImageInfoModel>();
		for (int i = 0; i < c; i++) {
			Node n = nodes.get(i);
			GSImageInfoModel info = new GSImageInfoModel();
			info.likeable = true;
			info.imageUrl = n.Picture.Picture.BaseUrl;
			info.total = c;
			info.index = i;
			info.shootDate = GSDateHelper.formatDate(n.Picture.Picture.ShootTime);
			info.description = n.Text;

			info.id = n.Picture.Picture.Id;
			info.isLiked = n.Picture.IsLike;
			info.likeCount = n.Picture.Picture.LikeCount;
			images.add(info);
		}
		Intent i = new Intent(context, GSImageDisplayActivity.class);
		i.putExtra(EXTRA_PAGE_INDEX, index);
		CacheBean.put(CACHE_KEY, EXTRA_ALL_IMAGES, images);
		context.startActivityForResult(i, REQUEST_CODE);
	}

	/**
	 * Same mapping as launchNodePictures but with the full URL, the nickname and one-based
	 * indexes. The index label is shown, and likeable keeps its default, so showPage hides the
	 * like icon and count unless that default is true.
	 */
	public static void launchNodePicturesWithIndex(Activity context, int index, ArrayList<Node> nodes) {
		int c = nodes != null ? nodes.size() : 0;
		ArrayList<GSImageInfoModel> images = new ArrayList<GSImageInfoModel>();
		for (int i = 0; i < c; i++) {
			Node n = nodes.get(i);
			GSImageInfoModel info = new GSImageInfoModel();
			info.imageUrl = n.Picture.Picture.Url;
			info.nickname = n.Picture.Picture.Nickname;
			info.total = c;
			info.index = i + 1;
			info.shootDate = GSDateHelper.formatDate(n.Picture.Picture.ShootTime);
			info.description = n.Text;

			info.id = n.Picture.Picture.Id;
			info.isLiked = n.Picture.IsLike;
			info.likeCount = n.Picture.Picture.LikeCount;
			images.add(info);
		}
		Intent i = new Intent(context, GSImageDisplayActivity.class);
		i.putExtra(EXTRA_PAGE_INDEX, index);
		i.putExtra(EXTRA_SHOW_MIDDLE_INDEX, true);
		CacheBean.put(CACHE_KEY, EXTRA_ALL_IMAGES, images);
		context.startActivityForResult(i, REQUEST_CODE);
	}

	/**
	 * Result variant with deletion enabled; entries carry only URL, date and one-based position.
	 * The PAGE_CODE extra overrides the activity's pageName in onCreate.
	 */
	public static void launchResultPicturesDeletable(Activity context, int index, ArrayList<Result> results) {
		ArrayList<GSImageInfoModel> images = new ArrayList<GSImageInfoModel>();
		int c = results != null ? results.size() : 0;
		for (int i = 0; i < c; i++) {
			Result result = results.get(i);
			GSImageInfoModel info = new GSImageInfoModel();
			info.imageUrl = result.Image.SourceUrl;
			info.shootDate = GSDateHelper.formatDate(result.Image.LastUpdateTime);
			info.total = c;
			info.index = i + 1;
			images.add(info);
		}
		Intent i = new Intent(context, GSImageDisplayActivity.class);
		i.putExtra(EXTRA_PAGE_INDEX, index);
		i.putExtra("PAGE_CODE", "PictureDetail");
		i.putExtra(EXTRA_DELETE_MODE, true);
		i.putExtra(EXTRA_SHOW_MIDDLE_INDEX, true);
		CacheBean.put(CACHE_KEY, EXTRA_ALL_IMAGES, images);
		context.startActivityForResult(i, REQUEST_CODE);
	}

	/**
	 * Like launchResultPicturesDeletable but without delete mode, and each entry also carries the
	 * uploader's nickname.
	 */
	public static void launchResultPictures(Activity context, int index, ArrayList<Result> results) {
		ArrayList<GSImageInfoModel> images = new ArrayList<GSImageInfoModel>();
		int c = results != null ? results.size() : 0;
		for (int i = 0; i < c; i++) {
			Result result = results.get(i);
			GSImageInfoModel info = new GSImageInfoModel();
			info.imageUrl = result.Image.SourceUrl;
			info.shootDate = GSDateHelper.formatDate(result.Image.LastUpdateTime);
			info.total = c;
			info.index = i + 1;
			info.nickname = result.Image.Nickname;
			images.add(info);
		}
		Intent i = new Intent(context, GSImageDisplayActivity.class);
		i.putExtra(EXTRA_PAGE_INDEX, index);
		i.putExtra("PAGE_CODE", "PictureDetail");
		i.putExtra(EXTRA_SHOW_MIDDLE_INDEX, true);
		CacheBean.put(CACHE_KEY, EXTRA_ALL_IMAGES, images);
		context.startActivityForResult(i, REQUEST_CODE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		if (i != null) {
			initialIndex = i.getIntExtra(EXTRA_PAGE_INDEX, 0);
			// Unchecked cast; CacheBean must hold an ArrayList of GSImageInfoModel under this key,
			// or a ClassCastException follows.
			images = (ArrayList<GSImageInfoModel>) CacheBean.get(CACHE_KEY, EXTRA_ALL_IMAGES);
			if (images == null)
				images = new ArrayList<GSImageInfoModel>();
			showMiddleIndex = i.getBooleanExtra(EXTRA_SHOW_MIDDLE_INDEX, false);
			// Removes the entry right after reading so a later launch cannot pick up this list;
			// onSaveInstanceState and the back key put it back when needed.
			CacheBean.remove(CACHE_KEY);
			deleteMode = i.getBooleanExtra(EXTRA_DELETE_MODE, false);
			if (i.getStringExtra("PAGE_CODE") != null) {
				pageName = i.getStringExtra("PAGE_CODE");
			}
		}

		// Window features must be requested before setContentView, otherwise Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gs_travels_note_detail_images_display_layout);

		descText = (TextView) findViewById(R.id.img_desp);
		nameText = (TextView) findViewById(R.id.img_name);
		contentLayout = (RelativeLayout) findViewById(R.id.img_base_content_rt);
		imageContent = (LinearLayout) findViewById(R.id.img_content);

		ViewTreeObserver vto = contentLayout.getViewTreeObserver();
		// Runs on every layout pass, so the panel height follows the text height as pages change.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Keep the info panel at least 150dp high
				int h = imageContent.getHeight() + GSDeviceHelper.dipToPixel(30.0F);
				// For example, if 30dp is 60px and 150dp is 300px, text content of 200px gives
				// 260, which is below 300, so 300 is used; content of 280px gives 340 and is used
				// as is.
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
				if (h > GSDeviceHelper.dipToPixel(150.0F)) {
					lp.height = h;
				} else {
					lp.height = GSDeviceHelper.dipToPixel(150.0F);
				}
				contentLayout.setLayoutParams(lp);
			}
		});

		indexText = (TextView) findViewById(R.id.count_index);
		if (showMiddleIndex)
			indexText.setVisibility(View.VISIBLE);

		titleView = (RelativeLayout) findViewById(R.id.title_view);
		favIcon = (ImageView) findViewById(R.id.fav_iv);
		favCount = (TextView) findViewById(R.id.fav_count_tv);
		favLayout = (LinearLayout) findViewById(R.id.fav_lt);
		// favClickListener is a field initializer, so it is already set when onCreate runs.
		favLayout.setOnClickListener(favClickListener);
		deleteIcon = (ImageView) findViewById(R.id.delete_iv);
		if (deleteMode) {
			deleteIcon.setVisibility(View.VISIBLE);
			deleteIcon.setOnClickListener(new DeleteClickListener(this));
		}

		viewPager = ((GSZoomViewPager) findViewById(R.id.image_viewpager));
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		// The listener gets the adapter as well as the activity, since it is built with both.
		viewPager.setOnPageChangeListener(new PageChangeListener(this, adapter));

		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back from the background returns the pager to the launch
		// page, not the last one viewed.
		viewPager.setCurrentItem(initialIndex);
		// showPage calls images.get, so an empty list would throw here.
		if (!images.isEmpty())
			showPage(initialIndex);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate removed the cache entry, so the list is stored again here for a recreated
		// activity to read back in onCreate.
		CacheBean.put(CACHE_KEY, EXTRA_ALL_IMAGES, images);
	}

	@Override
	protected void onDestroy() {
		// Drops the lists so they are not held after the activity is destroyed.
		images = null;
		loveList = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Return the current index and the liked images to the caller.
			Intent intent = new Intent();

			intent.putExtra(EXTRA_CURRENT_INDEX, viewPager.getCurrentItem());
			// Skipping an empty list means the caller sees no EXTRA_LOVE_LIST extra at all, not an
			// empty one.
			if (loveList.size() > 0)
				intent.putExtra(EXTRA_LOVE_LIST, loveList);
			if (deleteMode)
				CacheBean.put(CACHE_KEY, EXTRA_ALL_IMAGES, images);

			setResult(Activity.RESULT_OK, intent);
			finish();
			// Returning true consumes the back key, so the default back handling does not run
			// after finish.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void showPage(int index) {
		GSImageInfoModel current = images.get(index);

		// Clears the name, description and count first so text from the previous page never stays
		// on screen.
		resetInfoViews(current.isLiked);
		nameText.setText(current.nickname);
		descText.setText(current.description);
		if (!current.likeable) {
			favCount.setVisibility(View.GONE);
			favIcon.setVisibility(View.GONE);
		} else {
			favCount.setVisibility(View.VISIBLE);
			favIcon.setVisibility(View.VISIBLE);
			favCount.setText(current.likeCount + "");
			if (current.isLiked) {
				favIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
			} else {
				favIcon.setImageResource(R.drawable.travels_detail_bottom_love_normal_white);
			}
		}

		// The label counts from the pager position plus one, not from info.index.
		if (showMiddleIndex) {
			int total;
			// total is clamped to the list size: with current.total 10 and 8 images, position 2
			// shows "3/8"; a total of 0 also falls back to the list size.
			if (current.total == 0) {
				total = images.size();
			} else if (current.total > images.size()) {
				total = images.size();
			} else {
				total = current.total;
			}
			indexText.setText((index + 1) + "/" + total);
		}
	}

	/**
	 * Builds one zoomable page per entry in images; the page count follows the list size.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			ImageView image = (ImageView) view.findViewById(R.id.imgView);
			if (image != null) {
				// Cancels a pending load so a download finishing late does not write into a
				// removed page.
				ImageLoader.getInstance().cancelDisplayTask(image);
			}
			((ViewPager) container).removeView(view);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changes
			// to images show up.
			return POSITION_NONE;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null root and then added to the container at index 0.
			View view = layoutInflater.inflate(R.layout.gs_travels_note_detail_image_pager_layout, null);
			container.addView(view, 0);
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.load_pic_progressBar);
			// Hidden at first; the progress bar is passed to displayImage together with the view.
			progressBar.setVisibility(View.GONE);

			GSImageInfoModel image = images.get(position);
			GSZoomImageView imageView = (GSZoomImageView) view.findViewById(R.id.imgView);
			imageView.setTag(image);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// Sizes the zoom view to the full screen in pixels by editing its existing layout
			// params before layout.
			lp.width = metrics.widthPixels;
			lp.height = metrics.heightPixels;

			imageView = setupZoomView(imageView);

			GSImageHelper.displayImage(image.imageUrl, imageView, progressBar, ImageView.ScaleType.FIT_CENTER, null);
			return view;
		}

	}

	/**
	 * Title bar and info panel are always faded in and out together.
	 */
	private void showControls() {
		fadeIn(titleView, contentLayout);
	}

	private void hideControls() {
		fadeOut(titleView, contentLayout);
	}

	private void fadeIn(final View... views) {
		for (View v : views) {
			AlphaAnimation alphaAni = new AlphaAnimation(0.0f, 1.0f);
			alphaAni.setDuration(500);
			alphaAni.setStartOffset(0);
			// The view is made visible before animating, since an animation on a GONE view is not
			// drawn.
			v.setVisibility(View.VISIBLE);
			v.startAnimation(alphaAni);
		}
	}

	private void fadeOut(final View... views) {
		for (View v : views) {
			AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.0f);
			alphaAni.setDuration(500);
			alphaAni.setStartOffset(0);
			// Visibility is not changed here; each view is handed to its own
			// HideViewAnimationListener.
			alphaAni.setAnimationListener(new HideViewAnimationListener(this, v));
			v.startAnimation(alphaAni);
		}
	}

	private View.OnClickListener favClickListener = new FavClickListener(this);

	/**
	 * When logged out, the like is not sent; the login flow gets a LoginCallback holding the same
	 * image model.
	 */
	private void likeImage(GSImageInfoModel current) {
		if (!GSLoginManager.isLoggedIn()) {
			GSLoginUtil.login(this, new LoginCallback(this, current));
		} else {
			GSAnimationHelper.playAnimation(favIcon);
			requestLike(current);
		}
	}

	private void requestLike(final GSImageInfoModel current) {
		GSCommonUtil.logEvent("Travelnotes_Detail", "照片_喜欢", "", "");
		// favCount is made unclickable while the like request is outstanding.
		favCount.setClickable(false);
		AddLikeRequestModel addLikeRequestModel = new AddLikeRequestModel();
		addLikeRequestModel.BusinessType = 1L;
		// The request names the image only by current.id; LikeCallback gets the same model to work
		// with on the reply.
		addLikeRequestModel.BusinessId = current.id;
		addLikeRequestModel.Platform = 1L;
		GSApiManager.getInstance().addLike(addLikeRequestModel, new LikeCallback(this, this, current));
	}

	private void resetInfoViews(boolean isLiked) {
		nameText.setText("");
		descText.setText("");
		favCount.setText("");
		favCount.setText("0");

		if (isLiked) {
			favIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
		} else {
			favIcon.setImageResource(R.drawable.travels_detail_bottom_love_normal_white);
		}
	}

	/**
	 * Gives the zoom view the zoom callback, the activity, the screen width and the pager. Its
	 * layout observer is passed to ZoomLayoutListener along with the view.
	 */
	private GSZoomImageView setupZoomView(GSZoomImageView imageView) {
		imageView.setZoomCallback(new ZoomCallback(GSImageDisplayActivity.this));
		imageView.setActivity(GSImageDisplayActivity.this);
		imageView.setScreenWidth(this.getResources().getDisplayMetrics().widthPixels);
		imageView.setViewPager(viewPager);
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ZoomLayoutListener(this, imageView, observer));
		return imageView;
	}
}
