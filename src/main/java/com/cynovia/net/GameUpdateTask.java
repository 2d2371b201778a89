/*
 * Posts the update-check form built by GameApi.checkGameUpdates and parses the response with a
 * fresh GameUpdateParser into a GameUpdateInfo list. It places that list in the ResultHolder that
 * postGameUpdates returns.
 */
package com.cynovia.net;

import com.cynovia.http.HttpTask;
import com.cynovia.model.GameUpdateInfo;
import com.cynovia.net.parser.GameUpdateParser;

import java.io.InputStream;
import java.util.List;

/**
 * 提交表单并将响应解析为 {@link GameUpdateInfo} 列表的 HTTP 任务。
 */
class GameUpdateTask extends HttpTask {

    final GameApi api;
    final ResultHolder holder;

    GameUpdateTask(GameApi api, String url, boolean get, ResultHolder holder) {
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
        // A new parser is made per response, so no parser state carries over between requests.
        GameUpdateParser parser = new GameUpdateParser();
        List<GameUpdateInfo> result = parser.parseList(inputStream);
        holder.setValue(result);
    }
}
