/*
 * Writes device fields into JSON objects and request headers. putIdentity adds the three identity
 * values; putDeviceInfo calls it first and then adds model, OS version, operator, channel and
 * version code, so its output is a superset. toJsonString wraps putDeviceInfo in a fresh object.
 * fillHeaders puts the device id and model on a download request.
 */
package com.cynovia.analysis;

import com.cynovia.download.DownloadRequest2;
import com.cynovia.util.AppVersion;
import com.cynovia.util.ChannelUtil;
import com.cynovia.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把设备身份与设备信息写入上报给服务器的 JSON。
 */
public class DeviceInfoProvider {

    /**
     * Eager singleton shared by AnalysisReporter and other callers.
     */
    private static final DeviceInfoProvider instance = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return instance;
    }

    /** 设备身份：device_id、imei、mac。 */
    public void putIdentity(JSONObject obj) throws JSONException {
        // Values come straight from DeviceInfo; any one of them may be null, and JSONObject.put
        // with a null value removes the key.
        obj.put("device_id", DeviceInfo.getDeviceId());
        obj.put("imei", DeviceInfo.getImei());
        obj.put("mac", DeviceInfo.getMacAddress());
    }

    /** 设备身份加上机型、系统版本、运营商、渠道和客户端版本。 */
    public void putDeviceInfo(JSONObject obj) throws JSONException {
        // Identity first, so every full record also carries device_id, imei and mac.
        putIdentity(obj);
        obj.put("model", DeviceInfo.getModel());
        obj.put("os_version", DeviceInfo.getOsVersion());
        obj.put("operator", DeviceInfo.getSimOperator());
        obj.put("channel", ChannelUtil.getUmengChannel());
        obj.put("version_code", AppVersion.getVersionCode());
    }

    /** 下载请求带上设备身份。 */
    public void fillHeaders(DownloadRequest2 request) {
        // Only the device id and model go on downloads, as the headers device-id and model, not
        // the full JSON set.
        request.addRequestHeader("device-id", DeviceInfo.getDeviceId());
        request.addRequestHeader("model", DeviceInfo.getModel());
    }

    public String toJsonString() {
        JSONObject obj = new JSONObject();
        try {
            // If a put fails, the keys added before the failure remain, so the result can be a
            // partial object or {}.
            putDeviceInfo(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
