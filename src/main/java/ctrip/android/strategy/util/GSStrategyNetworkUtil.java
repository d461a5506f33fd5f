package ctrip.android.strategy.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks of the guide module.
 */
public class GSStrategyNetworkUtil {

    /**
     * The connected network's type; equal when the type is the same.
     */
    public static class MNetworkType {
        final int type;

        MNetworkType(int type) {
            this.type = type;
        }

        public boolean isMobile() {
            return type == ConnectivityManager.TYPE_MOBILE;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MNetworkType && ((MNetworkType) o).type == type;
        }

        @Override
        public int hashCode() {
            return type;
        }
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil2.isNetworkAvailable();
    }

    /**
     * Type -1 when no network is connected.
     */
    public static MNetworkType getNetworkType(ConnectivityManager manager) {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return new MNetworkType(info != null && info.isConnected() ? info.getType() : -1);
    }
}
