/*
 * Handles Android messages that carry a task key and passes that task's result to the listed
 * BaseServerInterface callbacks, on this handler's looper thread. It looks up the ResponseModel
 * from BusinessController. For task type 2 it first reports each child task as cancelled, then
 * gives each listener a success, failure or cancel call for the main key. The list is cleared
 * after every message, so a setter must refill it before the next one.
 */
package ctrip.business.login.view.fragment.helper;

import android.os.Handler;
import android.os.Message;

import ctrip.business.base.logical.BusinessController;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.login.view.interfaces.BaseServerInterface;

import java.util.ArrayList;

public class CtripViewDataHandler extends Handler {

    /**
     * Holds the listeners directly. Both setters replace it with a new ArrayList, so later changes
     * to the caller's list do not affect dispatch.
     */
    public ArrayList<BaseServerInterface> weakReferenceList;
    public String token;
    private boolean mIsGoback;

    public CtripViewDataHandler(String token) {
        // Stored only; nothing in this class reads it.
        this.token = token;
    }

    public void setServerInterfaceList(ArrayList<BaseServerInterface> serverInfacelist) {
        weakReferenceList = new ArrayList<>();
        for (BaseServerInterface serverInfacelistItem : serverInfacelist) {
            weakReferenceList.add(serverInfacelistItem);
        }
    }

    public void setWeakReference(ArrayList<BaseServerInterface> serverinfacelist) {
        weakReferenceList = new ArrayList<>();
        weakReferenceList.addAll(serverinfacelist);
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be the String task key.
        String taskKey = (String) msg.obj;
        ResponseModel responseModel = BusinessController.getResponseModel(taskKey);
        if (responseModel != null) {

            if (responseModel.getTaskType() == 2) {
                // With key "abc" and child indexes {0, 2}, each listener gets cancel calls for
                // "abc_0" and "abc_2", with the parent's response model, before the parent result.
                int[] childTaskIndexArr = responseModel.getChildTaskIndexArr();
                for (int i : childTaskIndexArr) {
                    String childTaskKey = taskKey + "_" + i;
                    for (BaseServerInterface serverInfaceItem : weakReferenceList) {
                        if (serverInfaceItem != null) {
                            serverInfaceItem.bussinessCancel(childTaskKey, responseModel);
                        }
                    }
                }
            }

            // Each non-null listener gets exactly one of three callbacks for the main key. The
            // go-back flag goes only with success and failure.
            if (!responseModel.isCanceled()) {
                if (responseModel.isSuccess()) {
                    for (BaseServerInterface serverInfaceItem : weakReferenceList) {
                        if (serverInfaceItem != null) {
                            serverInfaceItem.bussinessSuccess(taskKey, responseModel, mIsGoback);
                        }
                    }
                } else {
                    for (BaseServerInterface serverInfaceItem : weakReferenceList) {
                        if (serverInfaceItem != null) {
                            serverInfaceItem.bussinessFail(taskKey, responseModel, mIsGoback);
                        }
                    }
                }
            } else {
                for (BaseServerInterface serverInfaceItem : weakReferenceList) {
                    if (serverInfaceItem != null) {
                        serverInfaceItem.bussinessCancel(taskKey, responseModel);
                    }
                }
            }
        }

        // The list is cleared even when no response model was found, so a registration is notified
        // for at most one message.
        weakReferenceList.clear();
    }

    /**
     * Unlike the listener list, this flag stays set across messages.
     */
    public void setmIsGoback(boolean mIsGoback) {
        this.mIsGoback = mIsGoback;
    }
}
