package gs.business.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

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
}
