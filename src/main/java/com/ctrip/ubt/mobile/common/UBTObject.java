package com.ctrip.ubt.mobile.common;

/**
 * A trace code with the priority its traces are sent at.
 */
public class UBTObject {

    private final String code;
    private final short priority;

    public UBTObject(String code, short priority) {
        this.code = code;
        this.priority = priority;
    }
}
