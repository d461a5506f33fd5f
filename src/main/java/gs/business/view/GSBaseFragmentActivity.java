package gs.business.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens built on the support FragmentActivity: the same page and session reports as
 * GSBaseActivity.
 */
public class GSBaseFragmentActivity extends FragmentActivity {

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
