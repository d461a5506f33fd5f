/*
 * Generic view contract for loading state, error codes and data updates.
 */
package com.ctrip.gs.note.features.reading.view;

public interface NoteListView<T> {

    void showLoading();

    void hideLoading();

    void showExceptionView(int errCode);

    void updateUI(T data);

}
