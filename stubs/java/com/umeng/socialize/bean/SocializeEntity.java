package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's share entity (com.umeng.socialize, not served by any registry): the
 * service a share went through.
 */
public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
