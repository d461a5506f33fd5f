package com.ctrip.ubt.mobile;

import android.app.Application;

import com.ctrip.ubt.mobile.service.SendDataState;
import com.ctrip.ubt.mobile.util.AESCipherUtil;
import com.ctrip.ubt.mobile.util.GzipUtil;
import com.ctrip.ubt.mobile.util.LZ77Util;
import com.ctrip.ubt.mobile.util.NumberUtil;
import com.ctrip.ubt.protobuf.MobData;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.UserTrace;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The payload encodings: LZ77 text of the HTTP path, AES, gzip and the MobData envelope of the
 * TCP path, each decoded back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UbtEncodingTest {

    @Test
    public void lz77RoundTripsAndIsUrlSafe() {
        LZ77Util lz = LZ77Util.getInstance();
        byte[] text = "[[\"m_pv\",\"2\"],[\"UBT_APP_ID\"],[[1,2,3,\"gs_home\"],[1,2,3,\"gs_home\"],[1,2,3,\"gs_home\"]]]"
                .getBytes(StandardCharsets.UTF_8);
        String packed = lz.compress(text);
        assertTrue(packed, packed.matches("[A-Za-z0-9_-]+"));
        assertTrue(packed.length() < text.length);       // repeats become references
        assertArrayEquals(text, lz.decompress(packed));

        byte[] run = new byte[10000];                     // references that overlap their own output
        Arrays.fill(run, (byte) 'a');
        assertTrue(lz.compress(run).length() < 2000);
        assertArrayEquals(run, lz.decompress(lz.compress(run)));

        byte[] noise = new byte[20000];                   // ciphertext: literals, distances near the window
        new Random(7).nextBytes(noise);
        System.arraycopy(noise, 0, noise, 4200, 500);
        assertArrayEquals(noise, lz.decompress(lz.compress(noise)));
        assertEquals(0, lz.decompress(lz.compress(new byte[0])).length);
    }

    @Test
    public void aesAndGzipRoundTrip() throws Exception {
        byte[] plain = "{\"page\":\"gs_home\"}".getBytes(StandardCharsets.UTF_8);
        byte[] enc = AESCipherUtil.encrypt(plain);
        assertEquals(32, enc.length);                     // padded to whole 16-byte blocks
        assertFalse(new String(enc, StandardCharsets.ISO_8859_1).contains("gs_home"));
        assertArrayEquals(plain, AESCipherUtil.decrypt(enc));

        byte[] zipped = GzipUtil.gZipCompress(plain);
        assertEquals((byte) 0x1f, zipped[0]);
        assertEquals((byte) 0x8b, zipped[1]);
        assertArrayEquals(plain, GzipUtil.gZipUncompress(zipped));

        byte[] frame = new byte[4];
        NumberUtil.encodeBigEndian(300, frame, 0);
        assertArrayEquals(new byte[]{0, 0, 1, 44}, frame);
        assertEquals(300, NumberUtil.decodeIntBigEndian(frame, 0));
    }

    @Test
    public void tcpEnvelopeIsGzipThenAesOfThePackage() throws Exception {
        UserTrace t = new UserTrace.Builder().sequence(5L).page("gs_home").trace_code("o_remarking").realtime(0).build();
        Package pkg = new Package.Builder().part(Collections.singletonList(
                new SubPack.Builder().trace(Collections.singletonList(t)).build())).build();
        MobData mob = new SendDataState().makeMobData(pkg);
        assertEquals(Integer.valueOf(2), mob.header.type);
        MobData sent = new Wire().parseFrom(mob.toByteArray(), MobData.class);
        byte[] packBytes = GzipUtil.gZipUncompress(AESCipherUtil.decrypt(sent.data.toByteArray()));
        Package back = new Wire().parseFrom(packBytes, Package.class);
        assertEquals(pkg, back);
        assertEquals("o_remarking", back.part.get(0).trace.get(0).trace_code);
    }
}
