/*
 * Turns a form request's response into a single success flag: StatusChecker reads the stream, and
 * the result goes into the ResultHolder that GameApi.submitForm reads after execution.
 */
package com.cynovia.net;

import com.cynovia.http.HttpTask;
import com.cynovia.net.parser.StatusChecker;

import java.io.InputStream;

/**
 * 提交表单并通过 {@link StatusChecker} 判断成功/失败的 HTTP 任务。
 */
class BooleanTask extends HttpTask {

    final GameApi api;
    final ResultHolder holder;

    BooleanTask(GameApi api, String url, boolean get, ResultHolder holder) {
        super(url, get);
        this.api = api;
        this.holder = holder;
    }

    @Override
    public void onFinish(boolean success) {
        // 无需处理
    }

    @Override
    public void onResponse(InputStream inputStream, int statusCode) {
        boolean success = StatusChecker.hasSuccessStatus(inputStream);
        // Stores false too, so after any response the holder is non-null.
        holder.setValue(success);
    }
}
