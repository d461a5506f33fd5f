/*
 * Static helpers for layout change animation, event tracking and channel lookup.
 * trackEventWithParams builds two maps holding the same non-empty fields. It logs one through
 * TraceUtil and sends the other to MobclickAgent with the context stored in GSContextHolder.
 * trackEvent and trackEventSimple both route into it, so each tracked event reaches both sinks.
 */
package gs.business.common;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import gs.business.utils.GSContextHolder;

import java.util.HashMap;

public class GSCommonUtil {
    /**
     * 开启View的布局变化动画。
     *
     * @param v 需要开启动画的View，仅对ViewGroup或其子类生效。
     */
    @TargetApi(11)
    public static void enableLayoutTransition(View v) {
        // LayoutTransition exists only from API 11, so on older devices and for views that are not
        // a ViewGroup the call does nothing.
        if (GSDeviceHelper.getSdkVersion() >= 11) {
            if (v instanceof ViewGroup) {
                LayoutTransition transition = new LayoutTransition();
                // Each add, remove or change animation of the group lasts 300 ms.
                transition.setDuration(300);
                ((ViewGroup) v).setLayoutTransition(transition);
            }
        }
    }

    public static void trackEventWithParams(String event, String click, String detail, String type) {
        // Empty or null fields are left out, so click="share", detail="" and type=null give
        // {click=share}.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(click)) {
            params.put("click", click);
        }
        if (!TextUtils.isEmpty(detail)) {
            params.put("detail", detail);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        // A second map with Object values is built with the same entries, for the TraceUtil call.
        HashMap<String, Object> logParams = new HashMap<>();
        if (!TextUtils.isEmpty(click)) {
            logParams.put("click", click);
        }
        if (!TextUtils.isEmpty(detail)) {
            logParams.put("detail", detail);
        }
        if (!TextUtils.isEmpty(type)) {
            logParams.put("type", type);
        }
        TraceUtil.logActionParams(event, logParams);

        // The Umeng event is sent after the trace log, using the application context held in
        // GSContextHolder.context.
        MobclickAgent.onEvent(GSContextHolder.context, event, params);
    }

    public static void trackEvent(String event, String click, String detail, String type) {
        trackEventWithParams(event, click, detail, type);
    }

    public static void logAction(String event) {
        TraceUtil.logAction(event);
    }

    public static void trackEventSimple(String event) {
        GSCommonUtil.trackEventWithParams(event, null, null, null);
    }

    /**
     * 获取当前渠道Id(UMeng配置渠道Id)
     *
     * @return 获取当前渠道
     */
    public static String getChannelId() {
        return ChannelUtil.getUmengChannel();
    }

    /**
     * 获取当前渠道名称(分配渠道值)
     *
     * @return 渠道名称
     */
    public static String getChannelName() {
        return ChannelUtil.getCtripChannel();
    }

}
