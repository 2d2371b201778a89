/*
 * Posts the package-detection form from GameApi.postPackageList and parses the response with a new
 * LocalPackageParser into LocalGamePackageInfo entries. These go into the ResultHolder the caller
 * reads once execute returns.
 */
package com.cynovia.net;

import com.cynovia.http.HttpTask;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.net.parser.LocalPackageParser;

import java.io.InputStream;
import java.util.List;

/**
 * 提交表单并将响应解析为 {@link LocalGamePackageInfo} 列表的 HTTP 任务。
 */
class PackageListTask extends HttpTask {

    final GameApi api;
    final ResultHolder holder;

    PackageListTask(GameApi api, String url, boolean get, ResultHolder holder) {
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
        // Created per response rather than held in a field.
        LocalPackageParser parser = new LocalPackageParser();
        List<LocalGamePackageInfo> result = parser.parseList(inputStream);
        holder.setValue(result);
    }
}
