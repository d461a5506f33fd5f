package gs.business.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

/**
 * 本应用的Activity基类: reports the page (PageCode) and the session to the analytics on resume
 * and pause, as GSBaseFragment does for pages.
 */
public class GSBaseActivity extends FragmentActivity {

    /* 界面名 */
    public String PageCode = "";

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(PageCode)) {
            MobclickAgent.onPageStart(PageCode);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(PageCode)) {
            MobclickAgent.onPageEnd(PageCode);
        }
        MobclickAgent.onPause(this);
    }

    /* 返回键按下即返回, 页面上的返回按钮也只发这一个按下事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
