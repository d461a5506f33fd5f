/*
 * Wraps two native byte-array transforms from a library loaded once, when the class is
 * initialized, and keeps a static test flag and a Context that setInfo stores and the getters
 * return. A failed load is only printed, so later calls to ce or cd would throw
 * UnsatisfiedLinkError.
 */
package ctrip.foundation.util;

import android.content.Context;

public class EncodeUtil
{

    private static boolean isTest;
    private static Context mContext;
    static{
        try{
            System.loadLibrary("ctripenc");
        }catch(UnsatisfiedLinkError e){
            e.printStackTrace();
        }
    }
    public EncodeUtil(){}
    public native byte[] ce(byte data[], int length);

    public native byte[] cd(byte data[], int length);

    /**
     * Creates a fresh instance on each call because the native methods are instance methods; a
     * null array throws NullPointerException at data.length.
     */
    public static byte[] Encode(byte data[])
    {
        EncodeUtil ce_instance = new EncodeUtil();
        byte[] b_encode = ce_instance.ce(data, data.length);
        return b_encode;
    }

    public static byte[] Decode(byte[] data){
        EncodeUtil cd_instance = new EncodeUtil();
        byte[] b_decode = cd_instance.cd(data, data.length);
        return b_decode;
    }

    /**
     * Reports the flag as 1 or 0, an int rather than a boolean.
     */
    public static int getTestFlag(){
        return isTest ? 1 : 0;
    }

    public static Context getContext(){
        return mContext;
    }
    
    public static void setInfo(boolean test, Context context){
        isTest = test;
        mContext = context;
    }
}
