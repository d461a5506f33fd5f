/*
 * On a tab click, reloads places from cursor 0 with placeLoadMode reset to 1, then reloads notes.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

class CollectionTabClickListener implements View.OnClickListener {
    final MyCollection collection;

    CollectionTabClickListener(MyCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onClick(View v) {
        collection.loadPlaces(0, collection.placeLoadMode = 1);
        collection.loadNotes(++collection.noteLoadMode);
    }
}
