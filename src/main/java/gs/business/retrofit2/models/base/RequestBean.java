/*
 * Base for every request model here. The constructor builds a head that carries the client
 * identity, the auth when logged in, and a shared list of app and device extensions.
 */
package gs.business.retrofit2.models.base;

import android.os.Build;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestBean implements Serializable, Cloneable {

    public RequestHead head;

    /**
     * Built once when the class loads and shared by reference with every head, so changing it
     * changes every request. It reads GSContextHolder.context here, so that context must be set
     * before this class is first used.
     */
    private static List<RequestExtension> requestExtension = new ArrayList<>();

    static {
        // Five name/value pairs: the app name, the app version, the device model with its SDK
        // level, and the screen width and height as strings.
        RequestExtension re = new RequestExtension();
        re.name = "gs_app_name";
        re.value = "示例应用";
        requestExtension.add(re);

        RequestExtension re1 = new RequestExtension();
        re1.name = "gs_app_version";
        re1.value = GSDeviceHelper.getVersionName(GSContextHolder.context);
        requestExtension.add(re1);

        RequestExtension re2 = new RequestExtension();
        re2.name = "gs_app_device";
        // For example, model "X" on SDK 30 gives "X,30".
        re2.value = Build.MODEL + "," + Build.VERSION.SDK_INT;
        requestExtension.add(re2);

        re = new RequestExtension();
        re.name = "width";
        // Appending "" turns the int into its decimal string.
        re.value = GSDeviceHelper.getScreenWidth() + "";
        requestExtension.add(re);

        re = new RequestExtension();
        re.name = "height";
        re.value = GSDeviceHelper.getScreenHeight() + "";
        requestExtension.add(re);
    }

    public RequestBean(){
        head = new RequestHead();
        // Any failure, even an Error, is printed and swallowed, so the head may be only partly
        // filled; fields not reached keep their RequestHead defaults.
        try {
            head.extension = requestExtension;
            // auth is set only for a logged-in user; otherwise it keeps the empty default.
            if (GSDBManager.getInstance().isLoggedIn()) {
                head.auth = GSDBManager.getInstance().getUser().getAuthentication();
            }

            head.syscode = "app_android";
            head.cver = GSDeviceHelper.getVersionName(GSContextHolder.context);
            head.sid = GSCommonUtil.getChannelName();
            head.cid = GSDeviceHelper.getClientId(GSContextHolder.context);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
