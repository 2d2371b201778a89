/*
 * Static text helpers: readString drains a stream into a UTF-8 string and closes it in every case,
 * the HTML helpers turn a JSON value into plain text, and the others format millisecond times and
 * bytes as hex.
 */
package com.cynovia.util;

import android.text.Html;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具：读取响应体、解码 HTML 文本、格式化日期与十六进制。
 */
public class StringUtil {

    /** 以 UTF-8 读完整个流；读取失败返回 {@code null}。 */
    public static String readString(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read returns -1; the finally block closes the stream on
            // success and failure alike.
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtil.closeQuietly(inputStream);
        }
    }

    public static String getHtmlFromObject(JSONObject obj, String key) {
        // optString gives an empty string for a missing key, so the result is empty rather than
        // null.
        return Html.fromHtml(obj.optString(key)).toString();
    }

    public static String getHtmlFromArray(JSONArray array, int index) {
        return Html.fromHtml(array.optString(index)).toString();
    }

    public static String formatDate(long millis) {
        // A new formatter is created on each call, using the device's default locale and time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low one, in lowercase; masking with 0xF drops the
            // sign, e.g. byte -1 gives "ff" and 10 gives "0a".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
