/*
 * A single guide page: it inflates the item layout into this LinearLayout, sets the picture and
 * caption, and shows the OK button only when a click listener is given.
 */
package com.android.ctrip.gs.ui.newerguide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class GSNewerGuideView extends LinearLayout {
    public GSNewerGuideView(@NonNull Context context, int imgRes, @NonNull String text, @Nullable OnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.gs_newer_guide_item, this);
        TextView textView = (TextView) findViewById(R.id.text);
        TextView okBtn = (TextView) findViewById(R.id.okBtn);
        ImageView imageView = (ImageView) findViewById(R.id.image);

        textView.setText(text);
        imageView.setImageResource(imgRes);
        // With a null listener the button is hidden, and setOnClickListener(null) clears any click
        // handling, so caption-only pages need no extra setup.
        okBtn.setVisibility(onClickListener != null? VISIBLE: GONE);
        okBtn.setOnClickListener(onClickListener);
    }
}
