package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for Umeng social's share service (com.umeng.socialize, not served by any registry).
 * No share or sign-in app is installed here: a share completes with {@link #STATUS_NOT_INSTALLED},
 * a sign-in fails with a "not installed" error, platform info is unavailable, and the user has no
 * bound accounts. Results arrive on the main thread after the call returns.
 */
public class UMSocialService {
    /** Status of a share or request that no installed app could take (not 200, success). */
    public static final int STATUS_NOT_INSTALLED = -1;
    private static final int STATUS_OK = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String descriptor;
    private BaseShareContent shareContent;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(BaseShareContent content) {
        this.shareContent = content;
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        final SocializeEntity entity = new SocializeEntity(descriptor);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, STATUS_NOT_INSTALLED, entity);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(STATUS_NOT_INSTALLED, null);
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SocializeException(platform + " app is not installed"), platform);
            }
        });
    }

    public void getUserInfo(Context context, final SocializeListeners.FetchUserListener listener) {
        listener.onStart();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(STATUS_OK, new SocializeUser());
            }
        });
    }
}
