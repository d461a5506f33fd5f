/*
 * Shows images full screen in a swipeable pager. Static launchers turn nodes, results or a JSON
 * string into GSImageInfoModel entries and start the activity for REQUEST_CODE; all but the JSON
 * launcher pass the list through CacheBean. onCreate reads the list back and wires the layout,
 * pager and listeners, and onStart selects currentIndex. The images list and currentIndex are
 * shared with the adapter, PageChangeListener and DeleteConfirmListener, and updateInfo redraws
 * the labels for a position. The back key returns the current position, any liked images and, in
 * delete mode, the edited list.
 */
package gs.business.common.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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

import com.nostra13.universalimageloader.core.ImageLoader;

import gs.business.R;
import gs.business.common.CacheBean;
import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddLikeRequestModel;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Result;
import gs.business.utils.GSAnimationHelper;
import gs.business.utils.GSDateHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.GSZoomImageView;
import gs.business.view.widget.GSZoomViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSImageDisplayActivity extends GSBaseActivity {
    public static final String EXTRA_CURRENT_INDEX = "current_img_index";
    public static final String EXTRA_PAGE_INDEX = "img_page_index";
    public static final String EXTRA_LOVE_LIST = "travels_note_images_love_list";
    public static final String EXTRA_ALL_IMAGE_LIST = "all_image_list";
    public static final String EXTRA_IMAGE_LIST_STR = "image_list_str";
    public static final String CACHE_KEY = "ctrip.android.view.destination.ImageDisplayActivity";//这里用类名
    public static final String EXTRA_SHOW_MIDDLE_INDEX = "IS_SHOW_MIDDLE_INDEX";
    public static final String EXTRA_DELETE_MODE = "DELETE_MODE";
    /**
     * Every launcher below uses this code, so the caller can match the result that onKeyDown sets.
     */
    public static final int REQUEST_CODE = 0x02;//请求代码
    GSZoomViewPager viewPager;
    /**
     * Read and written by PageChangeListener and DeleteConfirmListener as well as by this class.
     */
    int currentIndex;
    /**
     * Backs the pager. It is replaced in onCreate and set to null in onDestroy, which updateInfo
     * guards against.
     */
    ArrayList<GSImageInfoModel> images = new ArrayList<>();
    /**
     * Returned to the caller under EXTRA_LOVE_LIST on back; this class only reads it.
     */
    ArrayList<GSImageInfoModel> likedImages = new ArrayList<>();
    ImageView favIcon;
    TextView favCountText;
    RelativeLayout titleView;
    private TextView descText;
    private TextView nameText;
    private RelativeLayout baseContent;
    private LinearLayout contentLayout;
    private ImageView backButton;
    private boolean showMiddleIndex;
    private TextView countIndexText;
    private boolean deleteMode;
    private ImageView deleteButton;
    private LinearLayout favLayout;

    private View.OnClickListener favClickListener = new LikeClickListener(this);

    /**
     * Passes the list as a JSON string extra instead of through CacheBean; onCreate expects an
     * array of objects with url, author, date, desc and id keys.
     */
    public static void startWithImageList(Activity context, int currentIndex, String imageListStr) {
        Intent intent = new Intent(context, GSImageDisplayActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, currentIndex);
        intent.putExtra(EXTRA_IMAGE_LIST_STR, imageListStr);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Numbers entries from zero and hides the like controls for each entry; a null list gives an
     * empty viewer. Each node needs non-null Picture objects, or the loop throws.
     */
    public static void startWithNodes(Activity context, int currentIndex, ArrayList<Node> nodes) {
        int nodesSize = nodes != null ? nodes.size() : 0;
        Node node;
        ArrayList<GSImageInfoModel> imgs = new ArrayList<>();
        for (int i = 0; i < nodesSize; i++) {
            node = nodes.get(i);
            GSImageInfoModel model = new GSImageInfoModel();
            model.url = node.Picture.Picture.DynamicUrl;
            model.count = nodesSize;
            model.index = i;
            model.date = GSDateHelper.convertMsDateToDefault(node.Picture.Picture.ShootTime);
            model.desc = node.Text;
            model.id = node.Picture.Picture.Id;
            model.isLike = node.Picture.IsLike;
            model.likeCount = node.Picture.Picture.LikeCount;
            model.isShowImageLove = false;
            imgs.add(model);
        }
        Intent intent = new Intent(context, GSImageDisplayActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, currentIndex);
        CacheBean.putValue(CACHE_KEY, EXTRA_ALL_IMAGE_LIST, imgs);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Unlike startWithNodes, this takes Url rather than DynamicUrl, records the author, numbers
     * entries from one and turns on the middle index label.
     */
    public static void startWithNodesShowIndex(Activity context, int currentIndex, ArrayList<Node> nodes) {
        int nodesSize = nodes != null ? nodes.size() : 0;
        Node node;
        ArrayList<GSImageInfoModel> imgs = new ArrayList<>();
        for (int i = 0; i < nodesSize; i++) {
            node = nodes.get(i);
            GSImageInfoModel model = new GSImageInfoModel();
            model.url = node.Picture.Picture.Url;
            model.author = node.Picture.Picture.Nickname;
            model.count = nodesSize;
            model.index = i + 1;
            model.date = GSDateHelper.convertMsDateToDefault(node.Picture.Picture.ShootTime);
            model.desc = node.Text;
            model.id = node.Picture.Picture.Id;
            model.isLike = node.Picture.IsLike;
            model.likeCount = node.Picture.Picture.LikeCount;
            imgs.add(model);
        }
        Intent intent = new Intent(context, GSImageDisplayActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, currentIndex);
        intent.putExtra(EXTRA_SHOW_MIDDLE_INDEX, true);
        CacheBean.putValue(CACHE_KEY, EXTRA_ALL_IMAGE_LIST, imgs);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Fills only url, date, count and a one-based index. The viewer writes the edited list back to
     * the same cache slot when it closes with the back key.
     */
    public static void startWithResultsDelete(Activity context, int currentIndex, ArrayList<Result> results) {
        ArrayList<GSImageInfoModel> images = new ArrayList<>();
        int nodesSize = results != null ? results.size() : 0;
        Result r;
        for (int i = 0; i < nodesSize; i++) {
            r = results.get(i);
            GSImageInfoModel model = new GSImageInfoModel();
            model.url = r.Image.SourceUrl;
            model.date = GSDateHelper.convertMsDateToDefault(r.Image.LastUpdateTime);
            model.count = nodesSize;
            model.index = i + 1;
            images.add(model);
        }
        Intent intent = new Intent(context, GSImageDisplayActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, currentIndex);
        intent.putExtra("PAGE_CODE", "PictureDetail");
        intent.putExtra(EXTRA_DELETE_MODE, true);
        intent.putExtra(EXTRA_SHOW_MIDDLE_INDEX, true);
        CacheBean.putValue(CACHE_KEY, EXTRA_ALL_IMAGE_LIST, images);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as startWithResultsDelete, but it records the author and leaves delete mode off.
     */
    public static void startWithResults(Activity context, int currentIndex, ArrayList<Result> results) {
        ArrayList<GSImageInfoModel> images = new ArrayList<>();
        int nodesSize = results != null ? results.size() : 0;
        Result r;
        for (int i = 0; i < nodesSize; i++) {
            r = results.get(i);
            GSImageInfoModel model = new GSImageInfoModel();
            model.url = r.Image.SourceUrl;
            model.date = GSDateHelper.convertMsDateToDefault(r.Image.LastUpdateTime);
            model.count = nodesSize;
            model.index = i + 1;
            model.author = r.Image.Nickname;
            images.add(model);
        }
        Intent intent = new Intent(context, GSImageDisplayActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, currentIndex);
        intent.putExtra("PAGE_CODE", "PictureDetail");
        intent.putExtra(EXTRA_SHOW_MIDDLE_INDEX, true);
        CacheBean.putValue(CACHE_KEY, EXTRA_ALL_IMAGE_LIST, images);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to the first image.
            this.currentIndex = intent.getIntExtra(EXTRA_PAGE_INDEX, 0);
            this.showMiddleIndex = intent.getBooleanExtra(EXTRA_SHOW_MIDDLE_INDEX, false);
            String listString = intent.getStringExtra(EXTRA_IMAGE_LIST_STR);
            // A non-empty JSON string wins over any cached list.
            if (!TextUtils.isEmpty(listString)) {
                images.clear();
                try {
                    JSONArray jsonArray = new JSONArray(listString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GSImageInfoModel model = new GSImageInfoModel();
                        // optString and optInt give empty text and 0 for missing keys, so partial
                        // objects still produce entries.
                        model.url = jsonObject.optString("url");
                        model.author = jsonObject.optString("author");
                        model.count = jsonArray.length();
                        model.index = i;
                        model.date = jsonObject.optString("date");
                        model.desc = jsonObject.optString("desc");
                        model.id = jsonObject.optInt("id");
                        images.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The cast is unchecked. A missing entry becomes an empty list, and the cache key
                // is removed once it has been read.
                images = (ArrayList<GSImageInfoModel>) CacheBean.getValue(CACHE_KEY, EXTRA_ALL_IMAGE_LIST);
                if (images == null) {
                    images = new ArrayList<>();
                }
                CacheBean.remove(CACHE_KEY);
            }
            this.deleteMode = intent.getBooleanExtra(EXTRA_DELETE_MODE, false);
            // The inherited PageCode is replaced only when a launcher supplied one, as the two
            // Result launchers do.
            if (intent.getStringExtra("PAGE_CODE") != null) {
                this.PageCode = intent.getStringExtra("PAGE_CODE");
            }
        }
        // Android requires the window feature to be requested before setContentView, or the call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gs_travels_note_detail_images_display_layout);
        descText = (TextView) findViewById(R.id.img_desp);
        nameText = (TextView) findViewById(R.id.img_name);
        baseContent = (RelativeLayout) findViewById(R.id.img_base_content_rt);
        contentLayout = (LinearLayout) findViewById(R.id.img_content);
        baseContent.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener());
        countIndexText = (TextView) findViewById(R.id.count_index);
        if (showMiddleIndex) {
            countIndexText.setVisibility(View.VISIBLE);
        }
        titleView = (RelativeLayout) findViewById(R.id.title_view);
        favIcon = (ImageView) findViewById(R.id.fav_iv);
        favCountText = (TextView) findViewById(R.id.fav_count_tv);
        favLayout = (LinearLayout) findViewById(R.id.fav_lt);
        favLayout.setOnClickListener(favClickListener);
        deleteButton = (ImageView) findViewById(R.id.delete_iv);
        // The delete button is shown and wired only in delete mode.
        if (deleteMode) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        }
        viewPager = (GSZoomViewPager) findViewById(R.id.image_viewpager);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(imagePagerAdapter);
        // The adapter is handed to PageChangeListener so it can refresh the pages.
        viewPager.setOnPageChangeListener(new PageChangeListener(this, imagePagerAdapter));
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BackButtonListener(this));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has set the adapter, so a restarted viewer returns
        // to currentIndex.
        viewPager.setCurrentItem(currentIndex);
        updateInfo(currentIndex);
    }

    @Override
    protected void onDestroy() {
        // Dropping the lists here is why updateInfo checks images for null.
        images = null;
        likedImages = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The result is always RESULT_OK. The liked list is attached only when non-empty, so
        // callers must handle a missing extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // Reports the pager's item, which after a deletion is the clamped index.
            intent.putExtra(EXTRA_CURRENT_INDEX, viewPager.getCurrentItem());
            if (likedImages.size() > 0) {
                intent.putExtra(EXTRA_LOVE_LIST, likedImages);
            }
            if (deleteMode) {
                // The caller can read the shortened list back from the same cache slot the
                // launcher filled.
                CacheBean.putValue(CACHE_KEY, EXTRA_ALL_IMAGE_LIST, images);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * The index must be within images; an empty or null list returns before anything is drawn.
     */
    void updateInfo(int index) {
        if (images == null || images.size() == 0) return;
        GSImageInfoModel current = images.get(index);
        // setLikeState clears the name, description and count, so the author and description must
        // be set after it.
        setLikeState(current.isLike);
        nameText.setText(current.author);
        descText.setText(current.desc);
        // The launchers in this class all leave isShowImageLove false, which hides the count and
        // icon.
        if (current.isShowImageLove) {
            favCountText.setVisibility(View.VISIBLE);
            favIcon.setVisibility(View.VISIBLE);
            favCountText.setText(current.likeCount + "");
            if (current.isLike) {
                favIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
            } else {
                favIcon.setImageResource(R.drawable.travels_detail_bottom_love_normal_white);
            }
        } else {
            favCountText.setVisibility(View.GONE);
            favIcon.setVisibility(View.GONE);
        }
        if (showMiddleIndex) {
            // The label total is count clamped to the list size, with 0 meaning use the size:
            // launched with 5 images and two deleted, count stays 5 but size is 3, so index 1
            // shows 2/3.
            int count = current.count == 0 ? images.size() : current.count > images.size() ? images.size() : current.count;
            countIndexText.setText((index + 1) + "/" + count);
        }
    }

    /**
     * Reads images on every call, so a changed list shows once the pager rebuilds its pages.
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
            ImageView imgView = (ImageView) view.findViewById(R.id.imgView);
            if (imgView != null) {
                // Stops a pending ImageLoader task so a late bitmap is not delivered into a page
                // that is being removed.
                ImageLoader.getInstance().cancelDisplayTask(imgView);
            }
            ((ViewPager) container).removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
            // keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.gs_travels_note_detail_image_pager_layout, null);
            container.addView(view, 0);
            ProgressBar loadPicProgressBar = (ProgressBar) view.findViewById(R.id.load_pic_progressBar);
            // The bar starts hidden and is handed to GSImageHelper together with the image load.
            loadPicProgressBar.setVisibility(View.GONE);
            GSImageInfoModel model = images.get(position);
            GSZoomImageView imgView = (GSZoomImageView) view.findViewById(R.id.imgView);
            imgView.setTag(model);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The image view is sized to the full screen in pixels, and setupZoomView then gets
            // the same width.
            params.width = displayMetrics.widthPixels;
            params.height = displayMetrics.heightPixels;
            setupZoomView(imgView);
            GSImageHelper.displayImageWithProgress(model.url, imgView, loadPicProgressBar, ImageView.ScaleType.FIT_CENTER, null);
            return view;
        }
    }

    void showControls() {
        fadeIn(titleView, baseContent);
    }

    void hideControls() {
        fadeOut(titleView, baseContent);
    }

    /**
     * Makes each view visible before the 0-to-1 alpha animation starts, giving each view its own
     * 500 ms animation.
     */
    private void fadeIn(View... views) {
        for (View view : views) {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            animation.setStartOffset(0);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    /**
     * Visibility is left unchanged here; the listener given each view handles the end of the
     * 1-to-0 animation.
     */
    private void fadeOut(View... views) {
        for (View view : views) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setStartOffset(0);
            animation.setAnimationListener(new HideOnAnimationEndListener(this, view));
            view.startAnimation(animation);
        }
    }

    /**
     * 处理点赞
     */
    void handleLike(GSImageInfoModel item) {
        // A logged-out user is sent to log in with a callback that carries the item; only the
        // logged-in branch sends the request directly.
        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.loginWithMember(this, new LoginLikeCallback(this,item));
        } else {
            GSAnimationHelper.blinkView(favIcon);
            sendLike(item);
        }
    }

    void sendLike(GSImageInfoModel item) {
        GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "照片_喜欢", "", "");
        // favCountText is made unclickable before the request, and AddLikeCallback receives the
        // activity and the item.
        favCountText.setClickable(false);
        AddLikeRequestModel model = new AddLikeRequestModel();
        model.BusinessType = 1L;
        model.BusinessId = item.id;
        model.Platform = 1L;
        GSApiManager.getInstance().addTravelLike(model, new AddLikeCallback(this, this, item));
    }

    /**
     * Empties the name and description, sets the count to 0 and picks the filled or outlined
     * heart, so callers set any text after this.
     */
    private void setLikeState(boolean isLiked) {
        nameText.setText("");
        descText.setText("");
        favCountText.setText("");
        favCountText.setText(0 + "");
        if (isLiked) {
            favIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
        } else {
            favIcon.setImageResource(R.drawable.travels_detail_bottom_love_normal_white);
        }
    }


    /**
     * Sizes baseContent to the larger of the contentLayout height plus 30 dp and 150 dp on each
     * layout pass. With 200 px of content and conversions of 60 px and 300 px, max(260, 300) gives
     * 300 px.
     */
    private class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            int mContentHeight = contentLayout.getHeight();
            int countMarginTop = GSDeviceHelper.dipToPx(30.0F);
            mContentHeight += countMarginTop;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) baseContent.getLayoutParams();
            int height = Math.max(mContentHeight, GSDeviceHelper.dipToPx(150.0F));
            // Setting the params asks for another layout pass, so they are set only on a change.
            if (params.height != height) {
                params.height = height;
                baseContent.setLayoutParams(params);
            }
        }
    }

    /**
     * Links a page's zoom view to the activity, screen width and pager, with touch toggling
     * through TouchToggleListener. It hands the view's observer to VisibleFrameLayoutListener and
     * returns the same view.
     */
    private GSZoomImageView setupZoomView(GSZoomImageView zoomView) {
        zoomView.setOnToggleListener(new TouchToggleListener(this));
        zoomView.setActivity(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        zoomView.setScreenWidth(dm.widthPixels);
        zoomView.setViewPager(viewPager);
        ViewTreeObserver vto = zoomView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new VisibleFrameLayoutListener(this, zoomView, vto));
        return zoomView;
    }
}
