/*
 * Runs an HttpTask on the calling thread, with 15-second connect and read timeouts. A POST task
 * first sends its form, URL-encoded, as the request body; then the task receives the body and the
 * status code. IOExceptions are rethrown as the unchecked NetworkException, and the connection is
 * disconnected in every case.
 */
package com.cynovia.http;

import com.cynovia.exception.NetworkException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在调用者线程上同步执行 {@link HttpTask}。没有得到响应时抛出 {@link NetworkException}。
 */
public class TaskExecutor {

    private static final int TIMEOUT = 15000;
    private static final TaskExecutor instance = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(HttpTask task) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (!task.get) {
                byte[] form = task.buildForm().getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The fixed length must equal the number of bytes written below.
                conn.setFixedLengthStreamingMode(form.length);
                OutputStream out = conn.getOutputStream();
                out.write(form);
                out.close();
            }
            int status = conn.getResponseCode();
            // Codes of 400 and above are read from the error stream; when that is null an empty
            // stream is passed, so onResponse never gets null.
            InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            task.onResponse(body != null ? body : new ByteArrayInputStream(new byte[0]), status);
            // Runs only after onResponse returns; success means 200 to 299.
            task.onFinish(status >= 200 && status < 300);
        } catch (IOException e) {
            throw new NetworkException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
