package com.cynovia.net;

import com.cynovia.net.parser.SceneMessageListParser;
import com.cynovia.push.cache.TipEntry;

import java.util.List;

/**
 * 提示词 API 入口类。
 */
public class TipApi {

    private UrlBuilder urlBuilder = new UrlBuilder(new ApiConfig());

    /**
     * 拉取提示词。
     *
     * @param clientTime 作为 {@code time} 参数发送的时间。
     * @return 提示词列表。
     */
    public List<TipEntry> getTipWords(long clientTime) {
        String url = urlBuilder.buildTipUrl(clientTime);
        return new DataFetcher<TipEntry>().fetchList(
                url, new SceneMessageListParser());
    }
}
