/*
 * Wires the detail screen's back and publish buttons so that each finishes the activity. Back
 * records a tracking event and finishes with whatever result the activity already holds. Publish
 * sets RESULT_OK first, so the starting screen can tell the two apart. setNote only stores the
 * note, and formatLabel turns a label type into a bracketed name.
 */
package com.ctrip.gs.note.features.reading;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.reading.type.NoteLabelType;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.model.Result_;
import gs.business.utils.CheckDoubleClick;

public class NoteDetailTitleBar implements View.OnClickListener {
    private NoteDetailActivity activity;
    private TextView backButton;
    private TextView publishButton;
    private Result_ note;

    public NoteDetailTitleBar(NoteDetailActivity activity, long label) {
        this.activity = activity;
        // Views are looked up on the activity, so its content view must already be set when this
        // object is constructed.
        initViews();
    }

    private void initViews() {
        backButton = (TextView) activity.findViewById(R.id.mBtnBack);
        publishButton = (TextView) activity.findViewById(R.id.publish);
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    public void setNote(Result_ note) {
        this.note = note;
    }

    private String formatLabel(long labelType) {
        // Only the four listed label types produce text, so HIGH_QUALITY gives its name wrapped in
        // 【】, and every other type yields an empty string.
        NoteLabelType type = NoteLabelType.getTravelsDetailLabelByType(labelType);
        switch (type) {
            case HIGH_QUALITY:
            case BEAUTIFUL_PIC:
            case PRACTICAL:
            case CLASSIC:
                return "【" + type.name + "】";
            default:
                return "";
        }

    }

    @Override
    public void onClick(View v) {
        // A second tap within the double-click window is dropped, so finish is not reached twice.
        if (CheckDoubleClick.isDoubleClick())
            return;
        if (v.getId() == R.id.mBtnBack) {
            GSCommonUtil.trackEventWithParams("c_back", "", "", "");
            activity.finish();
        } else if (v.getId() == R.id.publish) {
            // The result is set before finish so it reaches the caller.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
