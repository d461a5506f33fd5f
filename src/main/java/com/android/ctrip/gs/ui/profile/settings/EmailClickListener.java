/*
 * Opens the user's mail app on a SENDTO intent addressed to the support mailbox, with a preset
 * subject and an empty body, when the about page's email entry is tapped.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import gs.business.utils.CheckDoubleClick;

/**
 * 邮箱点击监听
 */
class EmailClickListener implements View.OnClickListener {
    final GSAboutUsFragment fragment;

    EmailClickListener(GSAboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            Intent data = new Intent("android.intent.action.SENDTO");
            data.setData(Uri.parse("mailto:support@travelguide.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, "吐槽");
            data.putExtra(Intent.EXTRA_TEXT, "");
            // If no installed app handles mailto links, startActivity throws
            // ActivityNotFoundException, and a short toast saying no mail app is installed is
            // shown instead.
            try {
                fragment.startActivity(data);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.getActivity(), "没有安装邮件", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
