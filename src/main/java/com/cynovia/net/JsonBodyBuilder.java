package com.cynovia.net;

import android.util.Base64;

import com.cynovia.analysis.DeviceInfoProvider;
import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.LocalGamePackageInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建 HTTP POST 请求体字符串的构建器。
 * 本类无状态，每个方法接收所需参数并返回构造好的 JSON 字符串，失败时返回 {@code null}。
 */
public class JsonBodyBuilder {

    // ============================= 评论 =============================

    /**
     * 构建按游戏 ID 提交评论的 Body。
     * 字段：{@code game_id}、{@code comment}，加上设备信息。
     *
     * @param gameId   游戏 ID。
     * @param deviceId 设备 ID（未写入 Body）。
     * @param content  评论内容文本。
     * @return JSON Body 字符串，失败返回 {@code null}。
     */
    public String buildCommentBody(String gameId, String deviceId, String content) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("game_id", gameId);
            obj.put("comment", content);
            DeviceInfoProvider.getInstance().putDeviceInfo(obj);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按包名提交评论的 Body。
     * 字段：{@code package_name}、{@code comment}，加上设备信息。
     *
     * @param packageName 应用包名。
     * @param deviceId    设备 ID（未写入 Body）。
     * @param content     评论内容文本。
     * @return JSON Body 字符串，失败返回 {@code null}。
     */
    public String buildPackageCommentBody(String packageName, String deviceId,
            String content) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("package_name", packageName);
            obj.put("comment", content);
            DeviceInfoProvider.getInstance().putDeviceInfo(obj);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ============================= 评分 =============================

    /**
     * 构建按游戏 ID 提交评分的 Body。
     * 字段：{@code game_id}、{@code score}，加上设备信息。
     *
     * @param gameId   游戏 ID。
     * @param deviceId 设备 ID（未写入 Body）。
     * @param score    评分值。
     * @return JSON Body 字符串，失败返回 {@code null}。
     */
    public String buildScoreBody(String gameId, String deviceId, int score) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("game_id", gameId);
            obj.put("score", score);
            DeviceInfoProvider.getInstance().putDeviceInfo(obj);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按包名提交评分的 Body。
     * 字段：{@code package_name}、{@code score}，加上设备信息。
     *
     * @param packageName 应用包名。
     * @param deviceId    设备 ID（未写入 Body）。
     * @param score       评分值。
     * @return JSON Body 字符串，失败返回 {@code null}。
     */
    public String buildPackageScoreBody(String packageName, String deviceId, int score) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("package_name", packageName);
            obj.put("score", score);
            DeviceInfoProvider.getInstance().putDeviceInfo(obj);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ============================= 应用检测 =============================

    /**
     * 构建应用检测的 JSON 数组 Body，每个元素取自 {@link DetectPackageInfo#getPackageName()}。
     *
     * @param packages 需要检测的包列表。
     * @return JSON 数组 Body 字符串。
     */
    public String buildDetectBody(List<DetectPackageInfo> packages) {
        JSONArray ja = new JSONArray();
        for (DetectPackageInfo info : packages) {
            ja.put(info.getPackageName());
        }
        return ja.toString();
    }

    // ============================= 游戏更新 =============================

    /**
     * 构建游戏更新检查的 Body。
     * 每项携带 {@code game_id} 和 {@code version_code}。
     *
     * @param infos 本地已安装包列表。
     * @return JSON Body 字符串，输入为 {@code null} 或失败时返回 {@code null}。
     */
    public String buildUpdateBody(List<LocalGamePackageInfo> infos) {
        if (infos == null) {
            return null;
        }
        try {
            JSONArray ja = new JSONArray();
            for (LocalGamePackageInfo info : infos) {
                JSONObject obj = new JSONObject();
                obj.put("game_id", info.getGameId());
                obj.put("version_code", info.getVersionCode());
                ja.put(obj);
            }
            return ja.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ============================= 设备 ID 上传 =============================

    /**
     * 构建 client_id 上传的 Body。
     * 写入 {@code client_id} 和身份信息后将整个 JSON 做 Base64 编码。
     *
     * @param clientId 客户端 ID，为 {@code null} 时返回 {@code null}。
     * @return Base64 编码的 JSON Body 字符串，失败或输入无效时返回 {@code null}。
     */
    public String buildClientIdBody(String clientId) {
        String body = null;
        if (clientId != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("client_id", clientId);
                DeviceInfoProvider.getInstance().putIdentity(obj);
                // Base64 编码 JSON Body
                body = Base64.encodeToString(obj.toString().getBytes(),
                        Base64.NO_PADDING | Base64.NO_WRAP);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return body;
    }
}
