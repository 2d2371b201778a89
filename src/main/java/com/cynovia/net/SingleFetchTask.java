/*
 * GET task behind DataFetcher.fetchObject: it hands the response stream to the parser's parse
 * method and stores the single result in the holder the fetcher reads back.
 */
package com.cynovia.net;

import com.cynovia.http.HttpTask;

import java.io.InputStream;

/**
 * 发起 HTTP GET 并通过 {@link ResponseParser#parse(InputStream)} 解析结果的任务。
 */
class SingleFetchTask extends HttpTask {

    final DataFetcher fetcher;
    final ResponseParser parser;
    final ResultHolder holder;

    SingleFetchTask(DataFetcher fetcher, String url, ResponseParser parser,
            ResultHolder holder) {
        super(url);
        this.fetcher = fetcher;
        this.parser = parser;
        this.holder = holder;
    }

    @Override
    public void onResponse(InputStream inputStream, int statusCode) {
        Object result = parser.parse(inputStream);
        holder.setValue(result);
    }
}
