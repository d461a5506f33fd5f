package com.eaio.uuid;

/**
 * Stands in for com.eaio.uuid.UUID (eaio UUID; the served jar lacks UUID(Context) and needs
 * CORBA): a random (version 4) UUID.
 */
public class UUID {

    private final java.util.UUID uuid;

    public UUID() {
        uuid = java.util.UUID.randomUUID();
    }

    public UUID(android.content.Context context) {
        this();
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
