/*
 * Static checks run before UI or network work: whether any given object is null or belongs to a
 * finished screen, whether the network is down, and whether a click repeats too soon.
 */
package ctrip.android.strategy.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.foundation.util.NetworkStateUtil;

import gs.business.utils.CheckDoubleClick;

public class CommonCheckUtil {

    /**
     * 检查参数中是否存在无效对象：Activity已结束、Fragment没有有效的Activity或对象为空
     * 
     * @param objects 待检查的对象
     * @return 参数为空或存在无效对象时返回true
     */
    public static boolean isAnyInvalid(Object... objects) {
        // A null varargs array counts as invalid, while an empty array yields false because the
        // loop never runs.
        if (objects != null) {
            for (Object o : objects) {
                if (o instanceof Activity && !isActivityAlive((Activity) o)) {
                    return true;
                } else {
                    if (o instanceof Fragment && !isFragmentAlive((Fragment) o)) {
                        return true;
                    } else {
                        // This also catches a null element, which fails both instanceof tests. So
                        // isAnyInvalid(activity, null) returns true.
                        if (!isObjectNotNull(o)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    private static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * A Fragment with no Activity, for example one that is detached, counts as dead because
     * isActivityAlive rejects null.
     */
    private static boolean isFragmentAlive(Fragment fragment) {
        if (fragment == null) {
            return false;
        } else {
            return isActivityAlive(fragment.getActivity());
        }
    }

    public static boolean isObjectNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNetworkUnavailable() {
        // Negates the library's network check, so true means the network is not available.
        return !NetworkStateUtil.checkNetworkState();
    }

    public static boolean isDoubleClick() {
        return CheckDoubleClick.isDoubleClick();
    }
}
