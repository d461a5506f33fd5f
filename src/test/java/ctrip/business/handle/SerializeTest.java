/*
 * Tests Serialize, which turns business beans into bytes and back in two forms. serialize and
 * deserialize are driven by SerializeField annotations and a charset, while writeMessage and
 * readMessage handle protocol-buffer messages. Most tests write a bean, read the bytes into a new
 * instance and compare fields. The others alter the bytes or leave a required field null and
 * expect SerializeException, and assertRefused wraps deserialize so that only that exception
 * passes.
 */
package ctrip.business.handle;

import ctrip.business.CtripBusinessBean;
import ctrip.business.base.enumclass.LoginEntranceEnum;
import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.login.businessmodel.BasicItemSettingModel;
import ctrip.business.login.businessmodel.KeyValueStringItemModel;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;
import ctrip.business.login.sender.OtherUserLoginRequest;
import ctrip.business.login.sender.ThirdPartLoginRequest;
import ctrip.business.login.sender.UserSummaryInfoResponse;
import ctrip.business.model.ClientIDRequest;
import ctrip.business.model.ClientIDResponse;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The comm body serializer: round trip of each field type, and answers it must refuse. */
public class SerializeTest {

    /** Default fields of fixed width, as the strategy models declare them. */
    public static class FixedWidthBean extends CtripBusinessBean {
        /**
         * An Int32 in 10 characters, zero-padded on the left: 2 is written as "0000000002".
         */
        @SerializeField(index = 0, type = SerializeType.Default, length = 10, serverType = "Int32")
        public int districtId;
        /**
         * A Boolean in one character: true is written as "1".
         */
        @SerializeField(index = 1, type = SerializeType.Default, length = 1, serverType = "Boolean")
        public boolean isNew;
        /**
         * Six characters with no serverType. "ab" is written as "ab" plus four spaces, padded on
         * the right, and reads back as "ab".
         */
        @SerializeField(index = 2, type = SerializeType.Default, length = 6)
        public String code = "";
        /**
         * No length, so it comes after the 17 fixed characters. The test value 1L << 40 is past
         * the int range, so any narrowing to int would break the round trip.
         */
        @SerializeField(index = 3, type = SerializeType.Default)
        public long size;
    }

    @Test
    public void stringsBooleansEnumsAndListsSurviveARoundTrip() throws Exception {
        ThirdPartLoginRequest request = new ThirdPartLoginRequest();
        request.requestToken = "token-1";
        request.thirdType = "qq";
        request.autoRegister = true;
        request.loginEntrance = LoginEntranceEnum.LoginMask;
        request.loginWay = LoginWayEnum.App;
        KeyValueStringItemModel kv = new KeyValueStringItemModel();
        kv.key = "OpenID";
        kv.value = "开放-42";
        request.contextList.add(kv);

        // GBK is used so the Chinese value in the list must survive a multibyte charset in both
        // directions.
        ThirdPartLoginRequest back = (ThirdPartLoginRequest) Serialize.deserialize(
                Serialize.serialize(request, "GBK"), ThirdPartLoginRequest.class, "GBK");

        assertEquals("token-1", back.requestToken);
        assertEquals("qq", back.thirdType);
        assertTrue(back.autoRegister);
        // autoLogin is never set, so it must come back as its default, false.
        assertEquals(false, back.autoLogin);
        assertEquals(LoginEntranceEnum.LoginMask, back.loginEntrance);
        assertEquals(LoginWayEnum.App, back.loginWay);
        assertEquals(1, back.contextList.size());
        assertEquals("开放-42", back.contextList.get(0).value);
    }

    @Test
    public void int4AndNestedBeansWithListsSurviveARoundTrip() throws Exception {
        UserSummaryInfoResponse response = new UserSummaryInfoResponse();
        // A negative result and Integer.MAX_VALUE check that four-byte integers keep their sign
        // and full range.
        response.result = -7;
        response.userModel = new UserSummaryInfoModel();
        response.userModel.userID = "u1";
        response.userModel.vipGrade = Integer.MAX_VALUE;
        BasicItemSettingModel icon = new BasicItemSettingModel();
        icon.itemType = 3;
        icon.itemValue = "http://127.0.0.1/a.png";
        response.userModel.userIconList.add(icon);

        UserSummaryInfoResponse back = (UserSummaryInfoResponse) Serialize.deserialize(
                Serialize.serialize(response, "UTF-8"), UserSummaryInfoResponse.class, "UTF-8");

        assertEquals(-7, back.result);
        assertEquals("u1", back.userModel.userID);
        assertEquals(Integer.MAX_VALUE, back.userModel.vipGrade);
        assertEquals("http://127.0.0.1/a.png", back.userModel.userIconList.get(0).itemValue);

        // A null nested bean must read back as null, not as an empty model.
        response.userModel = null;
        assertNull(((UserSummaryInfoResponse) Serialize.deserialize(Serialize.serialize(response, "UTF-8"),
                UserSummaryInfoResponse.class, "UTF-8")).userModel);
    }

    @Test
    public void defaultFieldsWithALengthAreFixedWidthText() throws Exception {
        FixedWidthBean bean = new FixedWidthBean();
        bean.districtId = 2;
        bean.isNew = true;
        bean.code = "ab";
        bean.size = 1L << 40;

        byte[] bytes = Serialize.serialize(bean, "UTF-8");

        assertEquals("00000000021ab    ", new String(bytes, 0, 17, "UTF-8"));
        FixedWidthBean back = (FixedWidthBean) Serialize.deserialize(bytes, FixedWidthBean.class, "UTF-8");
        assertEquals(2, back.districtId);
        assertTrue(back.isNew);
        assertEquals("ab", back.code);
        assertEquals(1L << 40, back.size);
    }

    @Test
    public void protocolBufferMessagesSurviveARoundTripAndSkipUnknownFields() throws Exception {
        ClientIDRequest request = new ClientIDRequest();
        request.deviceID = "device-9";
        byte[] bytes = Serialize.writeMessage(request);
        // Standard protobuf framing. 10 is the tag of field 1 with the length-delimited wire type
        // ((1 << 3) | 2), and 8 is the length of "device-9".
        assertArrayEquals(new byte[]{10, 8}, Arrays.copyOf(bytes, 2));

        // A varint field the message does not declare is prepended. readMessage must skip it to
        // reach field 1.
        byte[] withUnknown = new byte[bytes.length + 2];
        withUnknown[0] = 16; // field 2, varint 5
        withUnknown[1] = 5;
        System.arraycopy(bytes, 0, withUnknown, 2, bytes.length);
        assertEquals("device-9", ((ClientIDRequest) Serialize.readMessage(withUnknown, ClientIDRequest.class)).deviceID);
        // Empty input still yields a message, and clientID reads as an empty string rather than
        // null.
        assertEquals("", ((ClientIDResponse) Serialize.readMessage(new byte[0], ClientIDResponse.class)).clientID);
    }

    @Test
    public void malformedAnswersAreRefused() throws Exception {
        OtherUserLoginRequest request = new OtherUserLoginRequest();
        request.userId = "someone";
        byte[] good = Serialize.serialize(request, "UTF-8");

        // Bytes one short and one extra are both refused, so deserialize must consume its input
        // exactly.
        assertRefused(Arrays.copyOf(good, good.length - 1), OtherUserLoginRequest.class);
        assertRefused(Arrays.copyOf(good, good.length + 1), OtherUserLoginRequest.class);
        // Four bytes that serialize never produced are refused as well.
        assertRefused(new byte[]{0x7f, 0, 0, 0}, OtherUserLoginRequest.class);

        ThirdPartLoginRequest third = new ThirdPartLoginRequest();
        byte[] bytes = Serialize.serialize(third, "UTF-8");
        bytes[8] = 'x'; // the autoRegister byte after two empty strings
        assertRefused(bytes, ThirdPartLoginRequest.class);

        // An enum number outside the declared constants must fail the read rather than yield null.
        bytes = Serialize.serialize(third, "UTF-8");
        bytes[10] = 0; // loginEntrance becomes 9, which names no constant
        bytes[11] = 0;
        bytes[12] = 0;
        bytes[13] = 9;
        assertRefused(bytes, ThirdPartLoginRequest.class);

        // The double-brace form is an anonymous subclass whose initializer sets deviceID. With its
        // last byte dropped, reading it must raise SerializeException rather than return a partial
        // message.
        byte[] cut = Serialize.writeMessage(new ClientIDRequest() {{
            deviceID = "abc";
        }});
        try {
            Serialize.readMessage(Arrays.copyOf(cut, cut.length - 1), ClientIDRequest.class);
            fail("a message cut short was read");
        } catch (SerializeException expected) {
        }
    }

    @Test
    public void aNullRequiredFieldCannotBeWritten() {
        OtherUserLoginRequest request = new OtherUserLoginRequest();
        // password is set to null explicitly, and the refusal's message must name that field.
        request.password = null;
        try {
            Serialize.serialize(request, "UTF-8");
            fail("null required field written");
        } catch (SerializeException expected) {
            assertTrue(expected.getMessage().contains("password"));
        }
    }

    /**
     * Only SerializeException counts as a refusal. A normal return fails the test.
     */
    private static void assertRefused(byte[] data, Class<?> type) {
        try {
            Serialize.deserialize(data, type, "UTF-8");
            fail("malformed bytes were read as " + type.getSimpleName());
        } catch (SerializeException expected) {
        }
    }
}
