/*
 * Grid cell for picking album photos. It inflates an item layout holding an image, a select icon
 * and an optional unselect icon, and sizes the image as a square a quarter of the screen wide. It
 * has setters for the picture and the checked state.
 */
package com.ctrip.gs.note.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ctrip.gs.note.R;

import gs.business.common.GSDeviceHelper;

public class PicItemCheckedView extends RelativeLayout {

    private ImageView image = null;
    private ImageView selectIcon;
    private static final int COLUMN_COUNT = 4;
    private Context context;
    private View selectPanel;

    public PicItemCheckedView(Context context) {
        // The shorter constructors delegate to the four-argument one with defStyle 0 and keep the
        // unselect icon unless asked to hide it.
        this(context, null, 0, false);
    }

    public PicItemCheckedView(Context context, boolean needHideUnselect) {
        this(context, null, 0, needHideUnselect);
    }

    public PicItemCheckedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, false);
    }

    public PicItemCheckedView(Context context, AttributeSet attrs, int defStyle, boolean needHideUnselect) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.note_album_pic_choose_item, this);
        image = (ImageView) findViewById(R.id.img_view);
        selectPanel = findViewById(R.id.album_pic_select_panel);
        // Side of the square for four columns: a 1080 px wide screen gives 270 px.
        int s = GSDeviceHelper.getScreenWidth() / COLUMN_COUNT;
        LayoutParams p = (LayoutParams) image.getLayoutParams();
        p.width = s;
        p.height = s;
        image.setLayoutParams(p);

        selectIcon = (ImageView) findViewById(R.id.select);
        // When true, the unselect icon stays hidden for the view's lifetime; only the select icon
        // changes with setChecked.
        if (needHideUnselect) {
            ImageView unselectIcon = (ImageView) findViewById(R.id.unselect);
            unselectIcon.setVisibility(GONE);
        }
    }

    public void setChecked(boolean isChecked) {
        // GONE rather than INVISIBLE, so the icon takes no layout space when unchecked.
        selectIcon.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public void setImage(int resid) {
        if (image != null) {
            // Sets the background rather than the image content, so it shows behind any bitmap or
            // drawable set by the other overloads.
            image.setBackgroundResource(resid);
        }

    }

    public void setImage(Bitmap src) {
        if (image != null) {
            image.setImageBitmap(src);
        }

    }

    public void setImage(Drawable d) {
        if (image != null) {
            image.setImageDrawable(d);
        }

    }

    public ImageView getImageView() {
        return image;
    }


    public View getSelectPanel() {
        return selectPanel;
    }

    public void setSelectPanel(View selectPanel) {
        // Only replaces the stored reference; the inflated panel stays in the layout.
        this.selectPanel = selectPanel;
    }
}
