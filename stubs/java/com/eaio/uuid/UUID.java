package com.eaio.uuid;

import android.content.Context;
import android.provider.Settings;

import java.security.SecureRandom;

/**
 * Stand-in for the eaio UUID (com.eaio.uuid:uuid is served, but it needs CORBA classes that Java 17
 * and Android lack, and it has no UUID(Context)). A time-based (version 1) UUID: the time in 100 ns
 * steps since 1582-10-15, unique within the process, and a node taken from the device's Android id
 * (UUID(Context)) or random, with the multicast bit set as for a node that is no network address.
 */
public class UUID {
    private static final long GREGORIAN_OFFSET = 0x01B21DD213814000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CLOCK_SEQUENCE = RANDOM.nextInt(0x4000);
    private static final long RANDOM_NODE = RANDOM.nextLong() & 0xFFFFFFFFFFFFL;
    private static long lastTime;

    private final long time;
    private final long clockSeqAndNode;

    public UUID() {
        this(RANDOM_NODE);
    }

    public UUID(Context context) {
        this(nodeOf(context));
    }

    private UUID(long node) {
        time = toTimeField(nextTime());
        clockSeqAndNode = 0x8000000000000000L | (CLOCK_SEQUENCE << 48) | node | 0x010000000000L;
    }

    private static long nodeOf(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0) {
            return RANDOM_NODE;
        }
        long hash = 1125899906842597L;
        for (int i = 0; i < androidId.length(); i++) {
            hash = 31 * hash + androidId.charAt(i);
        }
        return hash & 0xFFFFFFFFFFFFL;
    }

    /** 100 ns steps since the Gregorian reform, strictly increasing within the process. */
    private static synchronized long nextTime() {
        long now = System.currentTimeMillis() * 10000 + GREGORIAN_OFFSET;
        if (now <= lastTime) {
            now = lastTime + 1;
        }
        lastTime = now;
        return now;
    }

    /** time_low, time_mid, version 1 and time_hi, in the UUID field order. */
    private static long toTimeField(long t) {
        return (t << 32) | ((t >>> 16) & 0xFFFF0000L) | 0x1000L | ((t >>> 48) & 0x0FFFL);
    }

    @Override
    public String toString() {
        return hex(time >>> 32, 8) + '-' + hex(time >>> 16, 4) + '-' + hex(time, 4) + '-'
                + hex(clockSeqAndNode >>> 48, 4) + '-' + hex(clockSeqAndNode, 12);
    }

    private static String hex(long value, int digits) {
        StringBuilder sb = new StringBuilder(digits);
        for (int shift = (digits - 1) * 4; shift >= 0; shift -= 4) {
            sb.append(Character.forDigit((int) ((value >>> shift) & 0xF), 16));
        }
        return sb.toString();
    }
}
