/*
 * GET task behind DataFetcher.fetchList: it uses the one-argument super constructor, and on
 * response the given parser's parseList output goes into the holder the fetcher returns.
 */
package com.cynovia.net;

import com.cynovia.http.HttpTask;

import java.io.InputStream;
import java.util.List;

/**
 * 发起 HTTP GET 并通过 {@link ResponseParser#parseList(InputStream)} 解析结果的任务。
 */
class ListFetchTask extends HttpTask {

    final DataFetcher fetcher;
    final ResponseParser parser;
    final ResultHolder holder;

    ListFetchTask(DataFetcher fetcher, String url, ResponseParser parser,
            ResultHolder holder) {
        super(url);
        this.fetcher = fetcher;
        this.parser = parser;
        this.holder = holder;
    }

    @Override
    public void onResponse(InputStream inputStream, int statusCode) {
        // Raw types let any element type pass through; the caller's generics decide the list type.
        List<?> list = parser.parseList(inputStream);
        holder.setValue(list);
    }
}
