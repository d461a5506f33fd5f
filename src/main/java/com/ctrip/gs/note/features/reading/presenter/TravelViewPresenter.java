package com.ctrip.gs.note.features.reading.presenter;

/**
 * addTravelView takes the travel note id that is sent to the server.
 */
public interface TravelViewPresenter {

    /**
     * 添加新的的游记阅读量
     */
    void addTravelView(final long travelId);

    /**
     * Fetches the note from the server and shows it in the view.
     */
    void loadNoteDetail(long travelId);

    void cancel();

    void onSelected(long id);
}
