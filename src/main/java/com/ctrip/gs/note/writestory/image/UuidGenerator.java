package com.ctrip.gs.note.writestory.image;

import java.util.UUID;

/**
 * Keys of story drafts in the local store.
 */
public class UuidGenerator {

    private UuidGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
