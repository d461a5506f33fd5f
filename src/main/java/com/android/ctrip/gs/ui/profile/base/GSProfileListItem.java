/*
 * Builds a reusable profile row by inflating a fixed layout into itself and caching its five child
 * views. Callers then change text, images and visibility through setters that act directly on
 * those cached views. When the row is created from XML, the label and icon attributes seed the
 * name and icon once during construction, and later setter calls override them.
 */
package com.android.ctrip.gs.ui.profile.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.utils.GSStringHelper;

/**
 * Profile list row with an icon, a name, a count, a red point and an arrow.
 */
public class GSProfileListItem extends RelativeLayout {
    private TextView nameView;
    private TextView countView;
    private ImageView iconView;
    private ImageView arrowView;
    private ImageView redPointView;

    /**
     * Hold the XML attribute values. They stay null when the row is built in code or the attribute
     * is absent, and then the layout's own defaults remain.
     */
    private String title;
    private Drawable icon;

    public GSProfileListItem(final Context context) {
        super(context);
        init(context, null);
    }

    public GSProfileListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this row as root attaches the layout's children to it, so the
        // findViewById calls below must come after this line.
        inflater.inflate(R.layout.gs_profile_list_item, this);
        nameView = (TextView) findViewById(R.id.name);
        countView = (TextView) findViewById(R.id.count);
        redPointView = (ImageView) findViewById(R.id.redPoint);
        iconView = (ImageView) findViewById(R.id.icon);
        arrowView = (ImageView) findViewById(R.id.arrow);

        if (attrs != null) {
            // The title and the icon are read; the label count attribute is not.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GSProfileListItem);
            title = a.getString(R.styleable.GSProfileListItem_gsItemLabel);
            icon = a.getDrawable(R.styleable.GSProfileListItem_gsItemLabelIcon);
            a.recycle();
        }

        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        // The name is only set when GSStringHelper.isEmpty rejects the label; otherwise the text
        // defined in the layout stays.
        if (!GSStringHelper.isEmpty(title)) {
            nameView.setText(title);
        }
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    /**
     * SpannableStringBuilder is itself a CharSequence, so this overload reaches the same setText
     * call and keeps any styled spans.
     */
    public void setName(SpannableStringBuilder name) {
        nameView.setText(name);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRedPointVisibility(int visibility) {
        redPointView.setVisibility(visibility);
    }

    public void setCount(CharSequence count) {
        countView.setText(count);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    /**
     * Returns the {@code TextView} which shows the count.
     */
    public TextView getCountView() {
        return countView;
    }
}
