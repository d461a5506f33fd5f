/*
 * Fragment base class that reports page visits for analytics, keyed by PageCode. onResume starts
 * an Umeng page and logs a page view, and onPause ends that page. A subclass must set PageCode
 * before the fragment resumes, and an empty code turns both reports off. Its GSObserver methods do
 * nothing, and finish returns false.
 */
package gs.business.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import gs.business.common.CtripActionLogUtil;
import gs.business.common.Tick;
import gs.business.utils.GSObserver;

import java.util.HashMap;

/**
 * @描述 本应用的Fragment基类
 */

public class GSBaseFragment extends Fragment implements GSObserver {
    /* 界面名 */
    public String PageCode = "";
    /**
     * When true, onResume skips both reports, but onPause still calls onPageEnd for a non-empty
     * code.
     */
    public boolean isMainPage = false;

    protected View newView;
    protected View rptView;

    public void setnewView(View v) {
        this.newView = v;
    }

    public void setrptView(View v) {
        this.rptView = v;
    }

    @Override
    public void update(Object msg) {

    }

    @Override
    public boolean finish() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isMainPage) {
            if (!TextUtils.isEmpty(this.PageCode)) {
                MobclickAgent.onPageStart(this.PageCode);
            }
            if (!TextUtils.isEmpty(this.PageCode)) {
                // Tick.start and Tick.stop bracket only the page-view logging call.
                Tick.start("GSBaseFragment_onResume");
                // 页面访问相关日志
                HashMap<String, Object> customerInfoMap = new HashMap<String, Object>();
                // The extra-info map passed here is always empty.
                CtripActionLogUtil.logPageView(PageCode, customerInfoMap);
                Tick.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(this.PageCode)) {
            MobclickAgent.onPageEnd(this.PageCode);
        }
    }


}
