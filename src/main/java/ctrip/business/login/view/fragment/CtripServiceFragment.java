/*
 * Base fragment that hands its pending business exchange model to CtripServerManager.getTargetNow
 * once the page is ready, together with the server interfaces getServerInterfaces returns for the
 * result token. When an enter animation runs, onCreateAnimation sets waitForAnimation, so onResume
 * leaves the dispatch to the animation's end. Both paths set the model to null afterwards, so it
 * goes out only once. Request tokens live in tokenList, whose threads are detached on destroy, and
 * in serverMap, which keeps one current token per tag.
 */
package ctrip.business.login.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.base.logical.DataReadThread;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.logical.ThreadPool;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CtripServiceFragment extends CtripBaseFragmentV2 {
    /**
     * Tokens whose data threads are detached in onDestroy.
     */
    public ArrayList<String> tokenList = new ArrayList<String>();
    protected HashMap<String, String> serverMap = new HashMap<String, String>();
    protected boolean waitForAnimation = false;

    @Override
    public void onResume() {
        super.onResume();

        // Dispatches only when no enter animation is pending and at least one interface is
        // returned; with the base getServerInterfaces the list is empty, so the model is kept.
        if (!waitForAnimation) {
            if (mCtripBussinessExchangeModel != null) {
                SenderResultModel resultModel = mCtripBussinessExchangeModel
                        .getResultModel();
                // An empty token is passed when there is no result model.
                String resultToken = "";
                if (resultModel != null)
                    resultToken = resultModel.getToken();
                ArrayList<BaseServerInterface> list = getServerInterfaces(resultToken);
                if (list != null && !list.isEmpty()) {
                    mCtripBussinessExchangeModel
                            .addServerInterfaces(list);
                    CtripServerManager.getTargetNow(mCtripBussinessExchangeModel,
                            this, mCtripBaseActivityV2);
                    mCtripBussinessExchangeModel = null;
                }
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // Without an animation, waitForAnimation stays false and onResume does the dispatch.
        if (animation != null) {
            if (enter) {
                waitForAnimation = true;
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Unlike onResume, this path dispatches even when getServerInterfaces
                        // returns an empty list.
                        if (mCtripBussinessExchangeModel != null) {
                            mCtripBussinessExchangeModel
                                    .addServerInterfaces(getServerInterfaces(mCtripBussinessExchangeModel
                                            .getResultModel() != null ? mCtripBussinessExchangeModel
                                            .getResultModel().getToken() : ""));
                            CtripServerManager
                                    .getTargetNow(
                                            mCtripBussinessExchangeModel,
                                            CtripServiceFragment.this,
                                            mCtripBaseActivityV2);
                            mCtripBussinessExchangeModel = null;
                        }
                        // Cleared after dispatch, and the model is already null for any later
                        // onResume.
                        waitForAnimation = false;
                    }

                });
            } else {
                // Exit animations get no listener, so leaving the page dispatches nothing.
                animation.setAnimationListener(null);
            }
        }
        return animation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Iterates a copy so tokenList can change during the loop; each thread found gets a null
        // handler and setWait(false), and tokens without a thread are skipped.
        ArrayList<String> copyToken = new ArrayList<String>();
        copyToken.addAll(tokenList);
        for (String token : copyToken) {
            DataReadThread thread = ThreadPool.getInstance().findDataThread(
                    token);
            if (thread != null) {
                thread.setHandler(null);
                thread.setWait(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void excuteActivity(String activityClassName) {
        try {

            // Resolves the activity by its full class name; an unknown name or any other failure
            // is only logged. A negative request code means no result returns to onActivityResult.
            Intent intent = new Intent(getActivity(),
                    Class.forName(activityClassName));
            startActivityForResult(intent, -1);
        } catch (Exception e) {
            LogUtil.e(e + "");
        }
    }
    /**
     * 可以取消之前产生的同一个请求，并生成一个新的请求
     */
    public void cancelOtherSession(String tag, String token) {
        // Example: tag t mapped to token a; calling with (t, b) cancels a in the thread pool,
        // marks it cancelled and maps t to b. With no or an empty old token, only the mapping is
        // stored.
        String oldToken = serverMap.get(tag);
        if (!StringUtil.emptyOrNull(oldToken)) {
            ThreadPool.getInstance().cancleResponseModel(oldToken);
            ThreadStateManager.setThreadState(oldToken, ThreadStateEnum.cancel);
        }
        serverMap.put(tag, token);
    }
    public ArrayList<BaseServerInterface> getServerInterfaces(String resultToken) {
        // A new empty list on each call, which leaves onResume with nothing to dispatch.
        return new ArrayList<BaseServerInterface>();
    }

}
