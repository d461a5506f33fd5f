/*
 * A compound row view for the message center. It inflates its own child layout into itself and
 * offers setters for the icon, name, content, time, unread dot and separator. MessageCenterView's
 * adapter calls these setters each time it binds a row.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class MessageItemView extends LinearLayout {
    private ImageView iconView;
    private ImageView redPointView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private View separatorLine;

    public MessageItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Both constructors end here. The layout is inflated with this view as its parent and
     * attached, so the lookups below find the children inside it.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.message_center_item_view, this);
        iconView = (ImageView) findViewById(R.id.message_icon);
        redPointView = (ImageView) findViewById(R.id.message_redPoint);
        nameView = (TextView) findViewById(R.id.message_name);
        contentView = (TextView) findViewById(R.id.message_content);
        timeView = (TextView) findViewById(R.id.message_time);
        separatorLine = findViewById(R.id.separate_line);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE; setSeparatorVisibility
     * works the same way.
     */
    public void setRedPointVisibility(int status) {
        redPointView.setVisibility(status);
    }

    public void setSeparatorVisibility(int status) {
        separatorLine.setVisibility(status);
    }
}
