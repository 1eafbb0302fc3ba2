package com.torterio.app;

import android.content.Context;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.torterio.common.http.HttpHelper;

/**
 * Every cloud request of the app. Each one goes through HttpHelper with the caller as tag, so the
 * caller can cancel it. Answers are shaped {"status":1|0,"message":...,"data":...}.
 */
public class RequestHelper {

    /**
     * Looks the device up by its serial. data is the model; "oem" and "user" are top-level keys.
     */
    public static void findModelByImie(Object tag, String imie, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("imie", imie);
        HttpHelper.get(tag, Constant.getServerUrl() + "/device/findByImie", params, callback);
    }

    /**
     * params: userName (login name or email), password.
     */
    public static void login(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.post(tag, Constant.getServerUrl() + "/user/login", params, callback);
    }

    /**
     * params: fid, avatar, loginName, email, password. data is the new user's id.
     */
    public static void register(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.post(tag, Constant.getServerUrl() + "/user/register", params, callback);
    }

    public static void bindDevice(Object tag, String userId, String imie, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("imie", imie);
        HttpHelper.post(tag, Constant.getServerUrl() + "/device/bind", params, callback);
    }

    public static void unbindDevice(Object tag, String userId, int deviceId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        HttpHelper.post(tag, Constant.getServerUrl() + "/device/unbind", params, callback);
    }

    /**
     * data is the newest release (AppEntity) kept under the given key.
     */
    public static void checkAppVersion(Object tag, String key, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("key", key);
        HttpHelper.get(tag, Constant.getServerUrl() + "/app/newest", params, callback);
    }

    /**
     * data is a ManualEntity whose files field is JSON text of its pages.
     */
    public static void findManual(Object tag, long modelId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("modelId", modelId);
        HttpHelper.get(tag, Constant.getServerUrl() + "/manual/find", params, callback);
    }

    /**
     * params: page, limit.
     */
    public static void findWallPapers(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.get(tag, Constant.getServerUrl() + "/wallpaper/list", params, callback);
    }

    /**
     * params: hardwarePlatform, modelId, brand, category, page, limit.
     */
    public static void findGoods(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.get(tag, Constant.getServerUrl() + "/goods/list", params, callback);
    }

    /**
     * params: hardwarePlatform, modelId, type, key, page, limit.
     */
    public static void findQAs(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.get(tag, Constant.getServerUrl() + "/qa/list", params, callback);
    }

    /**
     * params: page, limit.
     */
    public static void findAvatars(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.get(tag, Constant.getServerUrl() + "/avatar/list", params, callback);
    }

    public static void getUserDetail(Object tag, String userId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", userId);
        HttpHelper.get(tag, Constant.getServerUrl() + "/user/detail", params, callback);
    }

    /**
     * params: id and the profile fields.
     */
    public static void updateUserInfo(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.post(tag, Constant.getServerUrl() + "/user/update", params, callback);
    }

    /**
     * params: id, avatar.
     */
    public static void updateAvatar(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.post(tag, Constant.getServerUrl() + "/user/avatar", params, callback);
    }

    /**
     * data is the user's devices, each with its model.
     */
    public static void findDevicesByUserId(Object tag, int userId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        HttpHelper.get(tag, Constant.getServerUrl() + "/device/listByUser", params, callback);
    }

    /**
     * params: imie, bsp, app, mcu.
     */
    public static void updateDevice(Object tag, HttpParams params, StringCallback callback) {
        HttpHelper.post(tag, Constant.getServerUrl() + "/device/update", params, callback);
    }

    public static void download(Context tag, String url, FileCallback callback) {
        HttpHelper.download(tag, url, callback);
    }

    public static String getAvatarUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/avatar?fileName=" + fileName;
    }

    public static String getModelThumbImageUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/modelThumb?fileName=" + fileName;
    }

    public static String getModelImageUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/model?fileName=" + fileName;
    }

    public static String getManualImageUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/manual?fileName=" + fileName;
    }

    public static String getGoodsImageUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/goods?fileName=" + fileName;
    }

    public static String getGoodsImageThumbUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/goodsThumb?fileName=" + fileName;
    }

    public static String getWallPaperImageUrl(String fileName) {
        return Constant.getServerUrl() + "/fh/wallpaper?fileName=" + fileName;
    }
}
