package ctrip.business.login.view;

import android.support.v4.app.FragmentActivity;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.base.logical.ThreadPool;

import java.util.ArrayList;

/**
 * Base of the login library's screens: keeps the tokens of its running requests (cancelled when
 * it is destroyed) and the tags of the dialogs it showed.
 */
public class CtripBaseActivity extends FragmentActivity {

    public ArrayList<String> tokenList = new ArrayList<String>();
    public ArrayList<String> dialogFragmentTags = new ArrayList<String>();

    @Override
    protected void onDestroy() {
        for (String token : new ArrayList<String>(tokenList)) {
            ThreadPool.getInstance().cancleResponseModel(token);
            if (ThreadStateManager.getThreadState(token) != null) {
                ThreadStateManager.setThreadState(token, ThreadStateEnum.cancel);
            }
        }
        tokenList.clear();
        super.onDestroy();
    }
}
