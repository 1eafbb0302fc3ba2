/*
 * Stores the signed-in user's login type, id, name, email and avatar, plus the login and bind
 * flags, in SharedPreferenceUtil under the public key constants. recordUserInfo writes everything
 * except the bind flag and marks the user logged in. removeUserInfo deletes all seven keys, and
 * the getters read them back one at a time. The bind flag here uses its own key, separate from the
 * device binding flag that DeviceUtil keeps.
 */
package com.torterio.app.utils;

import android.content.Context;

/**
 * desc   : 账号工具类
 */
public class UserUtil {
    /**
     * Codes that recordUserInfo stores under KEY_LOGIN_TYPE and getUserType reads back.
     */
    public static int LOGIN_TYPE_UNLOGIN = 0;
    public static int LOGIN_TYPE_FACEBOOK = 1;
    public static int LOGIN_TYPE_APP = 2;

    public static String KEY_LOGIN_TYPE = "loginType";
    /**
     * Set only through setBindRecord. recordUserInfo leaves it unchanged, and removeUserInfo
     * clears it.
     */
    public static String KEY_IS_BIND = "isBind";
    public static String KEY_LOGIN_ID = "id";
    public static String KEY_LOGIN_NAME = "loginName";
    public static String KEY_USER_EMAIL = "email";
    public static String KEY_USER_AVATAR = "avatar";
    public static String KEY_IS_LOGIN = "isLogin";

    /**
     * record user info to sharedPreference
     *
     * @param loginType 0---unlogin;1---Facebook;2---App
     * @param id        user id
     * @param loginName login name
     * @param email     email
     * @param avatar    avatar
     */
    public static void recordUserInfo(Context context, int loginType, String id, String loginName, String email, String avatar) {

        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putInt(KEY_LOGIN_TYPE, loginType);
        sharePrefer.putString(KEY_LOGIN_ID, id);
        sharePrefer.putString(KEY_LOGIN_NAME, loginName);
        sharePrefer.putString(KEY_USER_EMAIL, email);
        sharePrefer.putString(KEY_USER_AVATAR, avatar);
        // isLogin reads this flag, so after this call isLogin returns true until removeUserInfo
        // runs.
        sharePrefer.putBoolean(KEY_IS_LOGIN, true);
    }

    public static void setUserAvatar(Context context, String avatar) {

        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putString(KEY_USER_AVATAR, avatar);
    }

    /**
     * clear user info from sharedPreference
     */
    public static void removeUserInfo(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.remove(KEY_LOGIN_TYPE);
        sharePrefer.remove(KEY_LOGIN_ID);
        sharePrefer.remove(KEY_LOGIN_NAME);
        sharePrefer.remove(KEY_USER_EMAIL);
        sharePrefer.remove(KEY_USER_AVATAR);
        sharePrefer.remove(KEY_IS_BIND);
        sharePrefer.remove(KEY_IS_LOGIN);

    }

    /**
     * What comes back when no type is stored depends on SharedPreferenceUtil.getInt's default for
     * a missing key.
     */
    public static int getUserType(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getInt(KEY_LOGIN_TYPE);
    }

    /**
     * Falls back to the string 0 when no id is stored, rather than null or an empty string.
     */
    public static String getUserId(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_LOGIN_ID, "0");
    }

    public static String getUserName(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_LOGIN_NAME);
    }

    public static String getUserEmail(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_USER_EMAIL);
    }

    public static String getUserAvatar(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getString(KEY_USER_AVATAR);
    }

    public static boolean isBindCurrentDevice(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getBoolean(KEY_IS_BIND, false);
    }

    /**
     * Writes only the bind flag and leaves the other user keys untouched.
     */
    public static void setBindRecord(Context context, boolean isBind) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        sharePrefer.putBoolean(KEY_IS_BIND, isBind);
    }

    public static boolean isLogin(Context context) {
        SharedPreferenceUtil sharePrefer = SharedPreferenceUtil.getInstance(context);
        return sharePrefer.getBoolean(KEY_IS_LOGIN, false);
    }
}
