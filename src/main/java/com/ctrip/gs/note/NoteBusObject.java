/*
 * Bus endpoint for the note module. doBusinessJob routes two action names to screens. The first
 * opens note detail for a noteId read from a Bundle passed as the first parameter; the second
 * opens the story editor with a new empty list. Other or empty actions, the async job and both URL
 * jobs do nothing, and every returning method gives null.
 */
package com.ctrip.gs.note;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ctrip.gs.note.features.reading.NoteDetailActivity;

import gs.business.common.bus.BusinessBusObject;

import java.util.ArrayList;

public class NoteBusObject extends BusinessBusObject {

    private static final String ACTION_EVENT_ACTIVITY = "NoteBusObject/NoteDetailActivity";
    private static final String WRITE_STORY_ACTIVITY = "NoteBusObject/WriteStoryActivity";
    public NoteBusObject(String name) {
        super(name);
    }

    @Override
    public Object doBusinessJob(Context context, final String action, Object... params) {
        if (!TextUtils.isEmpty(action)) {
            // Takes the first parameter, or null when params is null or empty.
            final Object param = params != null && params.length > 0 ? params[0] : null;
            if (ACTION_EVENT_ACTIVITY.equals(action)) {
                //判断是否有extra数据
                long cugId = 0;
                // Without a parameter the detail action does nothing. A non-Bundle parameter or a
                // non-Activity context throws ClassCastException, which is caught and printed. A
                // missing "noteId" key reads as 0.
                if (param != null) {//存在Extra数据
                    try {
                        Bundle extra = (Bundle)param;
                        cugId = extra.getLong("noteId");
                        NoteDetailActivity.gotoNoteDetailActivity((Activity) context, cugId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
            else if (WRITE_STORY_ACTIVITY.equals(action)) {
                // Requires an Activity context; the cast here is not inside a try.
                GSStoryActivity.goToStoryActivity((Activity) context, new ArrayList<>());
            }

        }
        return null;
    }

    @Override
    public void doAsyncBusinessJob(Context context, String action, AsyncCallResultListener listener, Object... params) {

    }

    @Override
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {

    }
}
