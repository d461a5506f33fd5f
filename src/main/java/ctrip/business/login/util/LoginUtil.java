/*
 * Gathers static helpers for the login screens. They check typed input (mobile number and verify
 * code through CommonUtil, password by its own pattern), copy an OtherUserInformationModel into a
 * UserInfoViewModel, cache a guest's model, and turn a UserInfoViewModel into JSON text and back.
 * EncodeUserModel and DecodeUserModel must use the same keys, since stored text is read back by
 * name. goNativeCall needs FoundationContextHolder.context to be set first.
 */
package ctrip.business.login.util;

import android.content.Intent;
import android.net.Uri;

import ctrip.business.login.businessmodel.BasicItemSettingModel;
import ctrip.business.login.businessmodel.BasicItemSettingModelConverter;
import ctrip.business.login.businessmodel.OtherUserInformationModel;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.business.login.sender.OtherNonmemberLoginResponse;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Login helpers: input checks, the member model in its stored (JSON) form, dialling.
 */
public class LoginUtil {

    /**
     * Opens the dialler with the number.
     */
    public static void goNativeCall(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-activity context, such as an
        // application context held by FoundationContextHolder.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FoundationContextHolder.context.startActivity(intent);
    }

    public static int isMobileNumber_login(String num) {
        return CommonUtil.isMobileNumber_login(num);
    }

    public static int isVerifyCode(String num, int length) {
        return CommonUtil.isVerifyCode(num, length);
    }

    /**
     * 1 for 6 to 20 letters, digits and symbols (no blanks), 0 otherwise.
     */
    public static int isPassword(String password) {
        // matches tests the whole string: each character must be printable ASCII from ! to ~,
        // which leaves out the space, and the length must be 6 to 20. For example, abc123 gives 1,
        // while abc 123 (a space), abc12 (five characters) and null give 0.
        if (password == null || !password.matches("[\\x21-\\x7e]{6,20}")) {
            return 0;
        }
        return 1;
    }

    /**
     * Copies field by field, and a null m throws NullPointerException. userIconList becomes a new
     * ArrayList holding the same icon objects, so adding to one list leaves the other alone, but
     * editing an icon shows in both.
     */
    public static UserInfoViewModel transUserInfoModelToViewModel(OtherUserInformationModel m) {
        UserInfoViewModel v = new UserInfoViewModel();
        v.userID = m.userID;
        v.userName = m.userName;
        v.nickName = m.nickName;
        v.mobilephone = m.mobilephone;
        v.bindedMobilePhone = m.bindedMobilePhone;
        v.email = m.email;
        v.gender = m.gender;
        v.birthday = m.birthday;
        v.address = m.address;
        v.postCode = m.postCode;
        v.vipGrade = m.vipGrade;
        v.vipGradeRemark = m.vipGradeRemark;
        v.signUpdate = m.signUpdate;
        v.authentication = m.authentication;
        v.userIconList = new ArrayList<BasicItemSettingModel>(m.userIconList);
        return v;
    }

    /**
     * A guest login: the session's member model is the guest id alone.
     */
    public static void updateUserModel(OtherNonmemberLoginResponse response) {
        // Every other field keeps the value a new UserInfoViewModel starts with; the model is
        // stored under OPTION_USERMODEL_CACHE in the session cache.
        UserInfoViewModel v = new UserInfoViewModel();
        v.userID = response.userID;
        CTLoginSessionCache.getInstance(CTLoginConfig.getApplication()).put(CTLoginConfig.OPTION_USERMODEL_CACHE, v);
    }

    /**
     * The model as JSON text (stored to restore the login at the next start); "" for null.
     */
    public static String EncodeUserModel(UserInfoViewModel model) {
        if (model == null) {
            return "";
        }
        try {
            // JSONObject.put with a null value removes the key, so a null string field is left out
            // of the text; DecodeUserModel's optString then reads it back as empty text, for
            // example a null nickName returns as "".
            JSONObject json = new JSONObject();
            json.put("userID", model.userID);
            json.put("userName", model.userName);
            json.put("nickName", model.nickName);
            json.put("mobilephone", model.mobilephone);
            json.put("bindedMobilePhone", model.bindedMobilePhone);
            json.put("email", model.email);
            json.put("gender", model.gender);
            json.put("birthday", model.birthday);
            json.put("address", model.address);
            json.put("postCode", model.postCode);
            json.put("vipGrade", model.vipGrade);
            json.put("vipGradeRemark", model.vipGradeRemark);
            json.put("signUpdate", model.signUpdate);
            json.put("authentication", model.authentication);
            JSONArray icons = new JSONArray();
            BasicItemSettingModelConverter converter = new BasicItemSettingModelConverter();
            // A null userIconList throws NullPointerException here, and the JSONException catch
            // does not take it.
            for (BasicItemSettingModel icon : model.userIconList) {
                icons.put(converter.toJson(icon));
            }
            json.put("userIconList", icons);
            return json.toString();
        } catch (JSONException e) {
            LogUtil.e("EncodeUserModel", e);
            return "";
        }
    }

    /**
     * EncodeUserModel's text back to a model; null when it is not such text.
     */
    public static UserInfoViewModel DecodeUserModel(String text) {
        // Null or empty text gives null at once; text that is not a JSON object gives null through
        // the catch.
        if (StringUtil.emptyOrNull(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            UserInfoViewModel v = new UserInfoViewModel();
            v.userID = json.optString("userID");
            v.userName = json.optString("userName");
            v.nickName = json.optString("nickName");
            v.mobilephone = json.optString("mobilephone");
            v.bindedMobilePhone = json.optString("bindedMobilePhone");
            v.email = json.optString("email");
            // gender and vipGrade come back as 0 when they are missing or not a number.
            v.gender = json.optInt("gender");
            v.birthday = json.optString("birthday");
            v.address = json.optString("address");
            v.postCode = json.optString("postCode");
            v.vipGrade = json.optInt("vipGrade");
            v.vipGradeRemark = json.optString("vipGradeRemark");
            v.signUpdate = json.optString("signUpdate");
            v.authentication = json.optString("authentication");
            JSONArray icons = json.optJSONArray("userIconList");
            BasicItemSettingModelConverter converter = new BasicItemSettingModelConverter();
            // The null test sits in the loop condition, so stored text without userIconList leaves
            // the list as the new model starts it. One element that is not an object throws
            // JSONException, and the whole decode returns null.
            for (int i = 0; icons != null && i < icons.length(); i++) {
                v.userIconList.add(converter.newObject(icons.getJSONObject(i)));
            }
            return v;
        } catch (JSONException e) {
            LogUtil.e("DecodeUserModel", e);
            return null;
        }
    }
}
