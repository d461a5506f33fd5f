/*
 * Array adapter that shows local pictures in a grid of square cells, at most five, with a header
 * shown only on the first cell. A path of "addpic" marks the add-picture cell, which gets a fixed
 * icon, grey background and centred scale; any other path loads the file as an image. Cell width
 * comes from the screen width minus fixed spacing, divided by picsPerRow. A static helper checks
 * whether a string looks like a file URL with a query string.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.model.GSImageInfo;

import gs.business.common.GSDeviceHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GSUploadPicAdapter extends CompatArrayAdapter<GSImageInfo> {
    /**
     * Ten dp converted to pixels once, when the class loads; used as the gap unit by both size
     * methods.
     */
    private static final int SPACING_DP = GSDeviceHelper.dp2px(10.0F);
    private Context context;
    private boolean editable = false;
    private boolean showAddPic = false;
    /**
     * Pictures per row used by getItemWidth; a double so the division keeps its fraction before
     * the result is truncated to int.
     */
    private double picsPerRow = 5.0;

    public GSUploadPicAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    public GSUploadPicAdapter(Context context, boolean showAddPic) {
        super(context, 0);
        this.context = context;
        this.showAddPic = showAddPic;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        // The count is capped at 5: with 7 items the grid shows only the first 5, and with 3 it
        // shows all 3.
        return super.getCount()<=5?super.getCount():5;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gs_comment_pic, null);
            holder = new ViewHolder();
            holder.header = view.findViewById(R.id.header);
            holder.picView = (GSImageView) view.findViewById(R.id.topic_pic);
            // The image view's default background and scale type are saved when the view is
            // inflated, so a recycled view that once showed the add-picture cell can be restored
            // before it shows a real picture.
            holder.defaultBackground = holder.picView.imageView.getBackground();
            holder.defaultScaleType = holder.picView.imageView.getScaleType();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GSImageInfo info = getItem(position);

        if (isFirstItem(position)) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }


        int itemWidth = getItemWidth();
        // Each cell is made square, with the width from getItemWidth used for both sides.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        holder.picView.setLayoutParams(params);
        // The path "addpic" marks the add-picture cell; every other path is treated as a local
        // file.
        if(!info.getFilePath().equals("addpic")){
            holder.picView.imageView.setBackgroundDrawable(holder.defaultBackground);
            holder.picView.imageView.setScaleType(holder.defaultScaleType);
            holder.picView.displayImage("file:///" + info.getFilePath());
        }else{
            holder.picView.imageView.setImageResource(R.drawable.addpic);
            holder.picView.imageView.setBackgroundColor(Color.parseColor("#cccccc"));
            holder.picView.imageView.setScaleType(ImageView.ScaleType.CENTER);
        }

        return view;
    }

    public int getPreviewSize() {
        // Preview size: for a 1080 px wide screen and a spacing of 30 px, (1080 - 120) * 2 / 5 =
        // 384, minus 30 gives 354.
        int screenWidth = GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0];
        int totalSpacing = SPACING_DP * 4;
        int picWidth = (screenWidth - totalSpacing) * 2 / 5;
        return picWidth - SPACING_DP;
    }

    public void setPicsPerRow(double picsPerRow) {
        this.picsPerRow = picsPerRow;
    }

    /**
     * Cell width: for a 1080 px wide screen, a spacing of 30 px and 5 per row, (1080 - 180) / 5.0
     * = 180 px.
     */
    public int getItemWidth() {
        int[] screenSize = GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics());
        int screenWidth = screenSize[0];
        int totalSpacing = SPACING_DP * 6;
        int picWidth = (int) ((screenWidth - totalSpacing) / picsPerRow);
        return picWidth;
    }


    /**
     * Holds one cell's views plus the image view's original background and scale type, which
     * getView uses to undo the add-picture styling.
     */
    private class ViewHolder {
        View header;
        GSImageView picView;
        TextView textView;
        Drawable defaultBackground;
        ImageView.ScaleType defaultScaleType;
    }

    private boolean isFirstItem(int position) {
        return position == 0;
    }

    private boolean isLastItem(int position) {
        return position == getCount() - 1;
    }

    // Matches a URL that points at a file and carries a query string.
    public static boolean isValidUrl(String inputUrl) {
        // The scheme and port are optional, the host needs at least one dot, and the last path
        // segment needs an extension. For example, "a.com/f.jpg?k=v" matches, but "a.com/f.jpg"
        // does not, because the query group is required.
        String URL_REGEX = "(.*://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/[^/.]*)*(/[^/]+\\.[^/\\?]+)(\\?&*([^&=]+=[^&=]*)&*(&[^&=]+=[^&=]*)*&*)";
        Pattern p = Pattern.compile(URL_REGEX);
        Matcher m = p.matcher(inputUrl);
        // matches() must consume the whole string, so any trailing text after the query makes the
        // check fail.
        return m.matches();
    }
}
