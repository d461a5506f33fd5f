/*
 * Builds the rows of one strategy page. Each OneChildEntity becomes a collapsible block whose
 * title bar toggles a detail area. Each JSON object in its sections array becomes a child view
 * group added to that area. The group holds a title, a description styled by buildDescription, a
 * horizontal strip of photos, an author and date line, and a divider; createChildViews builds
 * these in code and getView fills them. Photo loading prefers a file under the cache directory
 * given by the pager adapter and falls back to the image URL. Toggle, mention and photo clicks go
 * to listener objects constructed with this adapter.
 */
package com.android.ctrip.gs.ui.strategy.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.strategy.GSStrategyContentsFragment.OneChildEntity;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.util.GSImageHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSStrategyDetailListViewAdapter extends BaseAdapter{

    Context context = null;
    private LayoutInflater inflater = null;

    String cacheDir = null;

    private ArrayList<OneChildEntity> items = new ArrayList<OneChildEntity>();
    /**
     * Top margin shared by the child titles, descriptions, photo strips, user lines and dividers.
     */
    private int topMargin = GSDeviceHelper.dipToPx(10f); // 默认间隔

    public GSStrategyDetailListViewAdapter(Context context,ArrayList<OneChildEntity> items,String cacheDir){
        this.context = context;
        this.cacheDir = cacheDir;
        this.inflater = LayoutInflater.from(context);

        // A null or empty argument keeps the empty default list, so getCount returns 0.
        if(items != null && items.size() > 0){
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int id) {
        return items.get(id);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    @SuppressLint({"InflateParams", "ViewHolder"})
    public View getView(int position, View grid, ViewGroup parent) {

        // A new row is inflated on every call and the recycled view in grid is ignored. The
        // sections added below therefore always go into a fresh, empty detailLayout and never pile
        // up across reuse.
        ItemViewHolder holder = new ItemViewHolder();

        grid = inflater.inflate(R.layout.gs_strategy_detail_listview_item, null);
        holder.titleLayout = (LinearLayout) grid.findViewById(R.id.mTitleLayout);
        holder.titleView = (TextView) grid.findViewById(R.id.mTitleView);
        holder.arrowView = (ImageView) grid.findViewById(R.id.mImgArrow);
        holder.detailLayout = (LinearLayout) grid.findViewById(R.id.mDetailLayout);
        holder.bottomDivider = grid.findViewById(R.id.mBootomDivider);

        OneChildEntity entity = (OneChildEntity) getItem(position);

        if(entity != null){
            // isFirst decides the starting state: expanded with the up arrow, otherwise collapsed
            // with the down arrow. The toggle listener receives the holder and the entity.
            if(entity.isFirst){
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.drawable.strategy_hotsight_up_arrow);
            }else{
                holder.detailLayout.setVisibility(View.GONE);
                holder.arrowView.setImageResource(R.drawable.strategy_hotsight_down_arrow);
            }
            holder.titleLayout.setOnClickListener(new ToggleClickListener(this,holder,entity));

            // Only the last row shows its bottom divider.
            if(position == items.size() - 1){
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }else{
                holder.bottomDivider.setVisibility(View.GONE);
            }

            holder.titleView.setText(entity.title);

            JSONArray array = entity.sections;

            if(array != null && array.length() > 0){
                for(int i =0;i < array.length();i++){
                    JSONObject object = array.optJSONObject(i);
                    // Entries that are not objects are skipped; each object yields one child
                    // group, appended in array order.
                    if(object != null){
                        ChildViewHolder childViewHolder = createChildViews();

                        /*套用子视图中*/
                        {
                            // A section without a title hides the title view and gives the
                            // description new zero-margin params, so the text sits flush at the
                            // top. A fresh params object is needed because createChildViews shares
                            // one instance among several views.
                            if(GSStringHelper.isNullOrEmpty(object.optString("title"))){
                                childViewHolder.titleView.setVisibility(View.GONE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0,0,0,0);
                                childViewHolder.descriptionView.setLayoutParams(params);
                            }
                            else{
                                childViewHolder.titleView.setText(object.optString("title"));
                            }
                            // buildDescription returns null for empty text, which leaves the
                            // description empty.
                            childViewHolder.descriptionView.setText(buildDescription(object.optString("description"),
                                    object.optJSONObject("description_user_ids")));

                            // Links found by the WEB_URLS auto-link mask are drawn in this color.
                            childViewHolder.descriptionView.setLinkTextColor(ColorStateList.valueOf(Color.parseColor("#3ab9fb")));
                            // MentionClickSpan is laid over the whole text, but only when the view
                            // holds a Spannable; a plain text buffer gets no span.
                            if (childViewHolder.descriptionView.getText() instanceof Spannable) {
                                Spannable sp = (Spannable) childViewHolder.descriptionView.getText();
                                sp.setSpan(new MentionClickSpan(this), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            JSONArray photoArray = object.optJSONArray("photos");
                            if(photoArray != null && photoArray.length() > 0){
                                addPhotos(childViewHolder,photoArray);
                            }

                            JSONObject userJson = object.optJSONObject("user");
                            String migrateTime = object.optString("travel_date");

                            // The line is shown when a user object exists, or when travel_date is
                            // non-empty and not the literal text "null". For example, name N and
                            // date D show as N, an ideographic space, a space, then D; with no
                            // name only D is shown.
                            if(userJson != null || (!GSStringHelper.isNullOrEmpty(migrateTime)) && !"null".equals(migrateTime)){
                                childViewHolder.userView.setVisibility(View.VISIBLE);
                                String username = userJson == null? "" : userJson.optString("name");
                                childViewHolder.userView.setText(
                                        GSStringHelper.isNullOrEmpty( username)?
                                                migrateTime :username  +   "\u3000 "  +   migrateTime);
                            }

                            // The last section of a row drops its own divider.
                            if(i == array.length() - 1){
                                childViewHolder.divider.setVisibility(View.GONE);
                            }

                        }

                        /*动态添加子视图*/
                        holder.detailLayout.addView(childViewHolder.container);
                    }
                }
            }
        }

        return grid;
    }


    /**
     * Builds one section group in code: a vertical LinearLayout holding, in order, the title,
     * description, photo scroll strip, user line and divider. The photo strip and user line start
     * hidden; addPhotos and getView show them only when there is data.
     */
    private ChildViewHolder createChildViews(){
        ChildViewHolder holder = new ChildViewHolder();

        /*生成子视窗*/
        {
            /*父容器*/
            holder.container = new LinearLayout(context);
            holder.container.setOrientation(LinearLayout.VERTICAL);

            /*标题*/
            holder.titleView = new TextView(context);
            holder.titleView.setTextAppearance(context, R.style.text_18_444444_b);
            holder.titleView.setSingleLine(true);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            // This params instance, with topMargin above, is reused for the title, description,
            // photo strip and user line, so editing it would move all four. getView therefore
            // replaces the description's params rather than editing them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, topMargin, 0, 0);
            holder.titleView.setLayoutParams(params);
            holder.container.addView(holder.titleView);

            /*图文*/
            holder.descriptionView = new TextView(context);
            holder.descriptionView.setAutoLinkMask(Linkify.WEB_URLS);
            holder.descriptionView.setTextAppearance(context, R.style.text_18_444444);
            holder.descriptionView.setSingleLine(false);
            holder.descriptionView.setLineSpacing(GSDeviceHelper.dipToPx(7f), 1.0f);
            holder.descriptionView.setLayoutParams(params);
            holder.container.addView(holder.descriptionView);

            /*滚动视图*/
            holder.photoScrollView = new HorizontalScrollView(context);
            holder.photoScrollView.setVisibility(View.GONE);
            holder.photoScrollView.setLayoutParams(params);
            holder.photoLayout = new LinearLayout(context);
            // FrameLayout params are used because the photo row is the only child of the
            // HorizontalScrollView, which is a FrameLayout.
            holder.photoLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            holder.photoLayout.setOrientation(LinearLayout.HORIZONTAL);
            holder.photoScrollView.addView(holder.photoLayout);
            holder.photoScrollView.setHorizontalScrollBarEnabled(false);
            holder.container.addView(holder.photoScrollView);

            /*作者及旅游时间*/
            holder.userView = new TextView(context);
            holder.userView
                    .setTextAppearance(context, R.style.text_16_999999);
            holder.userView.setSingleLine(true);
            holder.userView.setEllipsize(TextUtils.TruncateAt.END);
            holder.userView.setLayoutParams(params);
            holder.userView.setVisibility(View.GONE);
            holder.container.addView(holder.userView);

            /*分隔线*/
            holder.divider = new View(context);
            holder.divider.setBackgroundColor(Color.parseColor("#cccccc"));
            // A new instance for the divider keeps its 1 dp height from affecting the views above.
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    GSDeviceHelper.dipToPx(1f)
            );
            params.setMargins(0, topMargin, 0, 0);
            holder.divider.setLayoutParams(params);
            holder.container.addView(holder.divider);

        }

        return holder;
    }

    // 参数 photoArray至少要一个元素
    private void addPhotos(ChildViewHolder holder,final JSONArray photoArray){

        // Shows the strip first; it is hidden again at the end if no entry produced an image.
        holder.photoScrollView.setVisibility(View.VISIBLE);

        int spacing = GSDeviceHelper.dipToPx(5f);
        int size = photoArray.length();
        for(int i =0;i < photoArray.length();i++){
            // Each image starts with a placeholder drawable. Entries that are not objects or have
            // an empty image_url get an ImageView, but it is never added.
            ImageView img = new ImageView(context);
            img.setImageResource(R.drawable.gs_nmap_marker_point_funny);

            JSONObject object = photoArray.optJSONObject(i);
            if(object != null){
                String imgUrl = object.optString("image_url");
                if(!GSStringHelper.isNullOrEmpty(imgUrl)){
                    // Image height is a sixth of the screen height, e.g. 1920 px gives 320 px; the
                    // width comes from the image's own size through computeImageWidth.
                    int h = context.getResources()
                            .getDisplayMetrics().heightPixels / 6;
                    int width = object.optInt("image_width");
                    int height = object.optInt("image_height");

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            computeImageWidth(h,width,height),
                            h);
                    // Spacing goes on the right of every image except the one at the array's last
                    // index.
                    params.setMargins(0, 0, i == size-1? 0 :spacing, 0);
                    img.setLayoutParams(params);

                    // The local copy is found by hashing the URL with a thumbnail query suffix
                    // appended, under the guide root plus this adapter's cacheDir.
                    String imgFilePath = GSFilePathHelper.getGuideRootDir() + cacheDir + "/" +
                            GSFilePathHelper.hashFileName(imgUrl
                                    + "?imageMogr2/thumbnail/"
                                    + "200000@");
                    if(new File(imgFilePath).exists()){
                        GSImageHelper.displayImage("file:///" + imgFilePath,
                                img,
                                ImageView.ScaleType.CENTER_CROP);
                    }else{
                        GSImageHelper.displayImage(imgUrl, img,
                                ImageView.ScaleType.CENTER_CROP);
                    }

                    // The listener gets the full array and the index in photoArray. That index can
                    // differ from the child position when earlier entries were skipped.
                    img.setOnClickListener(new PhotoClickListener(this, photoArray, i));
                    holder.photoLayout.addView(img);
                }
            }
        }

        if(holder.photoLayout.getChildCount() == 0){
            holder.photoScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Scales the source width to the target height with integer arithmetic: height 320, width 800
     * and height2 600 give 320*800/600 = 426. A missing dimension gives a 5:4 box, with the
     * division done first, e.g. 320/4*5 = 400. A zero result falls back to 80 dp, e.g. height 3
     * with no dimensions, since 3/4 = 0.
     */
    public int computeImageWidth(int height,int width,int height2){

        int result = 0;
        if(width == 0 || height2 == 0){
            result = height / 4 * 5;
        }
        else{
            result = height * width / height2;
        }

        if(result == 0){
            result = GSDeviceHelper.dipToPx(80f);
        }

        return result;
    }

    /*构建昵称样式*/
    public static SpannableStringBuilder buildDescription(String sourceString,JSONObject userIdJson){

        if(GSStringHelper.isNullOrEmpty(sourceString)){
            return null;
        }
        /*去掉"蝉游"*/
        sourceString = sourceString.replaceAll("蝉游","");

        final SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);

        /*取出 @***+空格 的集合 排除 @关键字与空格*/
        ArrayList<String> lists = new ArrayList<String>();
        // Lazy match from @ to the first space: "hi @abc there" matches "@abc ", and cutting one
        // character off each end gives the key "abc". A mention with no space after it is not
        // matched.
        Pattern pattern = Pattern.compile("\\@(.*?)\\ ");
        Matcher matcher = pattern.matcher(builder.toString());
        while (matcher.find()){
            try{
                CharSequence seq = builder.subSequence(matcher.start() + 1, matcher.end() - 1);
                if(!GSStringHelper.isNullOrEmpty(seq.toString())){
                    lists.add(seq.toString());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /*用 description_user_ids 中对应的值替换@后的内容*/
        if(userIdJson != null){
            String str = builder.toString();

            for(String key : lists){
                String userName =  userIdJson.optString(key);
                if(!GSStringHelper.isNullOrEmpty(userName)){
                    str = str.replace(key,userName);
                }
            }

            SpannableStringBuilder create = new SpannableStringBuilder(str);
            builder.clear();
            builder.append(create);
        }

        /*昵称颜色*/
        Matcher matcher3 = pattern.matcher(builder.toString());
        while (matcher3.find()){
            try{
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                        matcher3.start(),matcher3.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /*标签加粗*/
        Matcher matcher2 = Pattern.compile("\\#(.*?)\\#")
                .matcher(builder.toString());
        while (matcher2.find()) {
            try {
                builder.setSpan(new StyleSpan(Typeface.BOLD),
                        matcher2.start(),
                        matcher2.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder;
    }

    /**
     * Holds the code-built views of one section; getView adds container to the row's detailLayout.
     */
    static class ChildViewHolder {
        private LinearLayout container;//父容器
        private TextView titleView;//标题
        private TextView descriptionView;//文本
        private HorizontalScrollView photoScrollView;
        private LinearLayout photoLayout; //容纳滚动条的容器
        private View divider;//分隔线
        private TextView userView; //用户名

    }
    /**
     * References into one inflated row, passed to ToggleClickListener together with the entity.
     */
    static class ItemViewHolder{
        public LinearLayout titleLayout; //标题布局
        public TextView titleView;         //标题
        public ImageView arrowView;      //箭头
        public LinearLayout detailLayout;   //详细布局
        public View bottomDivider;        //分割线
    }

}
