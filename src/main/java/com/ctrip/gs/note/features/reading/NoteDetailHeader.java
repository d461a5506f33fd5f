/*
 * Inflates the note detail title block, adds it as a list header and fills it when setNote is
 * called. Only the title comes from the note passed in. The author name and icon come from the
 * logged-in user, and the time line shows the current date.
 */
package com.ctrip.gs.note.features.reading;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.gs.note.R;

import gs.business.model.api.model.Result_;
import gs.business.model.db.GSUserEntity;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSDateHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.login.GSLoginManager;

public class NoteDetailHeader {
    /**
     * Computed once at class load as a third of the screen height, so 1920 pixels gives 640.
     * GSContextHolder.context must already be set when this class is first used.
     */
    private static final int imageHeight = GSContextHolder.context.getResources().getDisplayMetrics().heightPixels / 3;
    private FragmentActivity activity;
    private ListView listView;
    private View headerView;
    private ImageView authorIcon;
    private TextView titleText;
    private TextView authorName;
    private TextView timeText;
    private Result_ note;

    public NoteDetailHeader(FragmentActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        // The header is added to the list as soon as the object is created, before any note is
        // bound.
        addHeader();
    }

    private void addHeader() {
        headerView = activity.getLayoutInflater().inflate(R.layout.note_detail_title, null);
        listView.addHeaderView(headerView);

        authorIcon = (ImageView) headerView.findViewById(R.id.author_icon_iv);
        titleText = (TextView) headerView.findViewById(R.id.travel_detail_tilte_name);
        authorName = (TextView) headerView.findViewById(R.id.author_name_tv);
        timeText = (TextView) headerView.findViewById(R.id.note_time);
    }

    public void setNote(Result_ note) {
        this.note = note;
        bindNoteInfo();
    }

    private void bindNoteInfo() {
        // An empty or null title falls back to a default label.
        titleText.setText(TextUtils.isEmpty(note.Title) ? "我的微游记" : note.Title);
        GSUserEntity entity = GSLoginManager.getUser();
        // Formats the current Shanghai-zone calendar with format type 7, rather than a time taken
        // from the note.
        timeText.setText(GSDateHelper.formatCalendarByType(GSDateHelper.getShanghaiCalendar(), 7));
        // With no logged-in user, the name and icon keep their layout defaults.
        if (null != entity) {
            authorName.setText(entity.getNickName());
            GSImageHelper.displayImage(entity.getUserIconUrl(), authorIcon);
        }
    }
}
