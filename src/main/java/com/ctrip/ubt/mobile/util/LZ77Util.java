/*
 * Compresses bytes into URL-safe Base64 text and decodes such text back into the original bytes.
 * compressBytes works greedily: at each position it looks up earlier positions with the same
 * three-byte hash, keeps the longest match in the window, and emits either a back reference or a
 * literal. decompressBytes replays the flag groups, copying references one byte at a time so that
 * overlapping copies repeat runs. Empty input compresses to an empty string.
 */
package com.ctrip.ubt.mobile.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * LZ77 (LZSS layout) compression of the HTTP payload, written as URL-safe Base64 so that it can go
 * into the "d" query parameter as it is.
 *
 * Stream: a flag byte, then up to eight items, lowest flag bit first. Bit 0 is one literal byte;
 * bit 1 is a back reference of two bytes, (distance - 1) in the high 12 bits and (length - 3) in
 * the low 4 bits, so distances 1..4096 and lengths 3..18.
 */
public class LZ77Util {

    /**
     * Largest distance a 12-bit field can hold; also the size of the prev ring, so one slot per
     * window position.
     */
    private static final int WINDOW = 4096;
    private static final int MIN_MATCH = 3;
    private static final int MAX_MATCH = 18;
    /**
     * The hash table has 1 << 13 = 8192 head slots.
     */
    private static final int HASH_BITS = 13;
    /**
     * Caps how many earlier candidates one position examines, bounding the time spent on highly
     * repetitive input.
     */
    private static final int MAX_CHAIN = 128;
    /**
     * The same flags are used for encoding and decoding: '-' and '_' instead of '+' and '/', no
     * line breaks and no '=' padding.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private LZ77Util() {
    }

    public static LZ77Util getInstance() {
        return InstanceEnum.LZ77.instance;
    }

    private enum InstanceEnum {
        LZ77(new LZ77Util());

        private LZ77Util instance;

        InstanceEnum(LZ77Util instance) {
            this.instance = instance;
        }
    }

    public String compress(byte[] data) {
        return Base64.encodeToString(compressBytes(data), BASE64_FLAGS);
    }

    public byte[] decompress(String text) {
        return decompressBytes(Base64.decode(text, BASE64_FLAGS));
    }

    byte[] compressBytes(byte[] in) {
        // Sized for the worst case of all literals: one extra flag byte per eight input bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length + in.length / 8 + 1);
        // head maps a hash to the newest position with that hash (-1 for none); prev links each
        // position to the older one with the same hash.
        int[] head = new int[1 << HASH_BITS];
        int[] prev = new int[WINDOW];
        Arrays.fill(head, -1);
        // Holds one group's items: eight items of at most two bytes each is 16.
        byte[] group = new byte[16];
        int flags = 0, items = 0, groupLen = 0;
        int pos = 0;
        while (pos < in.length) {
            int bestLen = 0, bestDist = 0;
            // Only positions with three bytes left can be hashed or start a match; the last one or
            // two bytes are always literals.
            if (pos + MIN_MATCH <= in.length) {
                int limit = Math.min(MAX_MATCH, in.length - pos);
                int cand = head[hash(in, pos)];
                // The chain stops at its end (-1), when the candidate is farther back than the
                // window, or after 128 steps.
                for (int chain = 0; cand >= 0 && pos - cand <= WINDOW && chain < MAX_CHAIN; chain++) {
                    int len = 0;
                    // The match may run past pos into bytes being encoded now; the decoder's
                    // byte-by-byte copy reproduces that. For "aaaaaa", position 1 matches position
                    // 0 with length 5 and distance 1.
                    while (len < limit && in[cand + len] == in[pos + len]) {
                        len++;
                    }
                    if (len > bestLen) {
                        bestLen = len;
                        bestDist = pos - cand;
                        // A match as long as allowed cannot be beaten, so the search stops early.
                        if (len == limit) {
                            break;
                        }
                    }
                    int next = prev[cand % WINDOW];
                    // A ring slot may have been overwritten by a newer position; the chain must
                    // only go strictly backwards, so a link that does not is treated as its end.
                    if (next >= cand) {
                        break;
                    }
                    cand = next;
                }
            }
            int step;
            if (bestLen >= MIN_MATCH) {
                flags |= 1 << items;
                // For the "aaaaaa" match, distance 1 and length 5 give code (0 << 4) | 2 = 2,
                // written as bytes 0x00 0x02.
                int code = ((bestDist - 1) << 4) | (bestLen - MIN_MATCH);
                group[groupLen++] = (byte) (code >>> 8);
                group[groupLen++] = (byte) code;
                step = bestLen;
            } else {
                group[groupLen++] = in[pos];
                step = 1;
            }
            // Every position the step covers is added to the hash chains, including those inside a
            // match, so later data can refer back into it.
            for (int i = 0; i < step; i++, pos++) {
                if (pos + MIN_MATCH <= in.length) {
                    int h = hash(in, pos);
                    prev[pos % WINDOW] = head[h];
                    head[h] = pos;
                }
            }
            // A full group of eight items writes its flag byte followed by its items, then starts
            // over.
            if (++items == 8) {
                out.write(flags);
                out.write(group, 0, groupLen);
                flags = 0;
                items = 0;
                groupLen = 0;
            }
        }
        // The last, partial group is flushed; its unused flag bits stay 0 and are harmless because
        // decoding stops at the end of input. "aaaaaa" ends as 0x02, 'a', 0x00, 0x02.
        if (items > 0) {
            out.write(flags);
            out.write(group, 0, groupLen);
        }
        return out.toByteArray();
    }

    byte[] decompressBytes(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length * 2);
        // Grown by doubling so that at least one full match (18 bytes) always fits before the next
        // item is decoded.
        byte[] buf = new byte[Math.max(16, in.length * 2)];
        int size = 0;
        int pos = 0;
        while (pos < in.length) {
            int flags = in[pos++] & 0xff;
            // Also stops mid-group at the end of input, which is where a partial last group ends.
            for (int item = 0; item < 8 && pos < in.length; item++) {
                if (size + MAX_MATCH > buf.length) {
                    buf = Arrays.copyOf(buf, buf.length * 2);
                }
                if ((flags & (1 << item)) != 0) {
                    // A reference needs two bytes; a lone trailing byte with its flag bit set
                    // means the stream is cut short.
                    if (pos + 1 >= in.length) {
                        throw new IllegalArgumentException("truncated LZ77 reference at " + pos);
                    }
                    int code = ((in[pos] & 0xff) << 8) | (in[pos + 1] & 0xff);
                    pos += 2;
                    int dist = (code >>> 4) + 1;
                    int len = (code & 0xf) + MIN_MATCH;
                    // A distance larger than the bytes decoded so far would read before the start
                    // of the output.
                    if (dist > size) {
                        throw new IllegalArgumentException("LZ77 reference before start at " + pos);
                    }
                    // Copied byte by byte so that a distance shorter than the length repeats what
                    // was just written: distance 1, length 5 after 'a' yields five more 'a's.
                    for (int i = 0; i < len; i++, size++) {
                        buf[size] = buf[size - dist];
                    }
                } else {
                    buf[size++] = in[pos++];
                }
            }
        }
        out.write(buf, 0, size);
        return out.toByteArray();
    }

    private static int hash(byte[] b, int p) {
        // Packs the three bytes at p into 24 bits; callers ensure p + 2 is inside the array.
        int h = ((b[p] & 0xff) << 16) | ((b[p + 1] & 0xff) << 8) | (b[p + 2] & 0xff);
        // Multiplies by a fixed odd constant and keeps the top 13 bits, giving an index from 0 to
        // 8191.
        return (h * 0x9E3779B1) >>> (32 - HASH_BITS);
    }
}
