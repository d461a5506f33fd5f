/*
 * Opens a mail composer addressed to a fixed feedback address, with a preset subject and an empty
 * body.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.ctrip.gs.ui.util.GSOnclickListenerWithDoubleCheck;

class EmailClickListener extends GSOnclickListenerWithDoubleCheck {
    final GSSceneryFragment fragment;

    EmailClickListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the matching apps to mail clients.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:feedback@mail.example"));
        data.putExtra(Intent.EXTRA_SUBJECT, "邮件");
        data.putExtra(Intent.EXTRA_TEXT, "");
        // If no app handles the intent, startActivity throws ActivityNotFoundException, which is
        // caught so a short toast shows instead of a crash.
        try {
            fragment.startActivity(data);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), "没有安装邮件", Toast.LENGTH_SHORT).show();
        }
    }
}
