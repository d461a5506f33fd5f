/*
 * Presenter that sends reading-count and note-detail requests through GSApiManager. It holds the
 * context the callbacks need and the NoteListView that detail results go to.
 */
package com.ctrip.gs.note.features.reading.presenter;

import android.content.Context;

import com.ctrip.gs.note.features.reading.view.NoteListView;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetTravelDetailForMobileRequestModel;
import gs.business.model.api.model.newmodel.AddTravelViewRequestModel;

public class TravelViewPresenterImpl implements TravelViewPresenter {

    NoteListView view;
    Context context;


    public TravelViewPresenterImpl(Context context, NoteListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onSelected(long id) {

    }

    @Override
    public void addTravelView(final long travelId) {
        AddTravelViewRequestModel requestModel = new AddTravelViewRequestModel();
        requestModel.TravelId = travelId;
        // The response is only logged by TravelViewCallback; nothing reaches the view.
        GSApiManager.getInstance().addNoteView(requestModel, new TravelViewCallback(this,context));
    }

    @Override
    public void loadNoteDetail(long travelId) {
        // Loading is shown before the request is sent.
        view.showLoading();
        GetTravelDetailForMobileRequestModel requestModel = new GetTravelDetailForMobileRequestModel();
        // Clearing first makes the request carry exactly one id, even if the model starts with
        // entries.
        requestModel.Ids.clear();
        requestModel.Ids.add(travelId);
        requestModel.TemplateVersion = 2;
        GSApiManager.getInstance().getTravelDetail(requestModel, new NoteDetailCallback(view, context));
    }

    @Override
    public void cancel() {

    }
}
