package com.ctrip.ubt.mobile.common;

public class Constant {

    /** Dispatcher states, the index of each state's IState. */
    public static final int Load_Queue = 0;
    public static final int Send_Data = 1;

    /** Largest serialized protobuf Package sent in one TCP request, in bytes. */
    public static final int PROTOBUF_PACK_MAX_SIZE = 512 * 1024;

    /** Largest JSON text sent in one HTTP request, in characters (it travels in the URL). */
    public static final int PACK_MAX_SIZE = 4 * 1024;

    private Constant() {
    }
}
