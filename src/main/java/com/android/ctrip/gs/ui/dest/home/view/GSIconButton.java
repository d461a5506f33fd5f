/*
 * A compound button that shows an icon above or beside a text label, plus an optional "hot" badge.
 * Its layout is inflated into itself. Text and icon can come from XML attributes of the
 * GSIconButton styleable, and the badge is toggled from code.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

/**
 * 图标按钮
 */
public class GSIconButton extends LinearLayout {
    TextView textView;
    ImageView logoView;
    ImageView hotIconView;
    Context context;
    Drawable icon;

    public GSIconButton(Context context) {
        // Passes null attributes, so applyAttributes returns early and the button starts with the
        // layout's defaults.
        this(context, null);
    }

    public GSIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the children directly, so the findViewById calls
        // below search them.
        inflater.inflate(R.layout.gs_icon_button, this);
        this.context = context;
        textView = (TextView) findViewById(R.id.btntext);
        logoView = (ImageView) findViewById(R.id.logo);
        hotIconView = (ImageView) findViewById(R.id.icon_hot);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        // Indices follow the order of attributes in the styleable declaration: index 0 is read as
        // the icon drawable and index 1 as the label text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GSIconButton);
        if (ta != null) {
            String text = ta.getString(1);
            if (text != null) {
                setText(text);
            }

            // The drawable is also kept in the icon field; an absent attribute leaves it null and
            // the layout's image unchanged.
            icon = ta.getDrawable(0);
            if (icon != null) {
                logoView.setImageDrawable(icon);
            }
            // Recycling returns the TypedArray to the framework pool; it must not be read after
            // this.
            ta.recycle();
        }
    }

    private void setText(String text) {
        textView.setText(text);
    }

    private void setLogoResource(int resId) {
        logoView.setImageResource(resId);
    }

    /**
     * GONE removes the badge's space as well as hiding it.
     */
    public void setHotVisible(boolean visible) {
        hotIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
