/*
 * Device helpers: a probe for whether a directory can be created beside a given path, and the
 * screen width taken from the shared application context.
 */
package com.ctrip.gs.note.features.imagechoose.util;

import gs.business.utils.DeviceInfoUtil;
import gs.business.utils.GSContextHolder;

import java.io.File;

public class DeviceUtil2
{

    /**
     * The result is what mkdirs returns for a "writetest" folder in the path's parent. If that
     * folder already exists, mkdirs returns false. Any exception, such as a path with no parent,
     * makes the result true.
     */
    public static boolean canWriteToPath(String path)
    {
        boolean flag;
        try
        {
            String parentPath = new File(path).getParentFile().getAbsolutePath();
            File file = new File(parentPath + File.separator + "writetest");
            flag = file.mkdirs();
            file.delete();
        }
        catch (Exception exception)
        {
            flag = true;
        }
        return flag;
    }

    public static int getScreenWidth()
    {
        // Uses the first entry of the size array that DeviceInfoUtil returns, and needs
        // GSContextHolder.context to be set.
        return DeviceInfoUtil.getScreenSize(GSContextHolder.context.getResources().getDisplayMetrics())[0];
    }
}
