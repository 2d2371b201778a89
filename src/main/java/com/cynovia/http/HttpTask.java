package com.cynovia.http;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次 HTTP 请求：GET，或带表单字段的 POST。由 {@link TaskExecutor#execute(HttpTask)} 执行。
 */
public abstract class HttpTask {

    final String url;
    final boolean get;
    private final List<String[]> params = new ArrayList<String[]>();

    public HttpTask(String url) {
        this(url, true);
    }

    /**
     * @param get {@code false} 表示以 POST 提交 {@link #addParam} 加入的表单字段。
     */
    public HttpTask(String url, boolean get) {
        this.url = url;
        this.get = get;
    }

    public void addParam(String key, String value) {
        params.add(new String[] {key, value});
    }

    String buildForm() throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (String[] param : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
        }
        return form.toString();
    }

    /** 收到响应时调用，{@code inputStream} 为响应体。 */
    public abstract void onResponse(InputStream inputStream, int statusCode);

    /** 响应处理完后调用，HTTP 状态为 2xx 时 {@code success} 为 true。 */
    public void onFinish(boolean success) {
    }
}
