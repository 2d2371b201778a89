package com.cynovia.net;

import com.cynovia.http.TaskExecutor;

import java.util.List;

/**
 * 可复用的 HTTP GET 数据获取器。
 * <p>
 * 通过 {@link TaskExecutor} 执行 GET 请求，并返回解析后的对象或对象列表。
 * </p>
 *
 * @param <T> 返回值的泛型类型（对象或列表元素）。
 */
public class DataFetcher<T> {

    /**
     * 获取并解析单个对象。
     *
     * @param url    请求的完整 URL。
     * @param parser 用于解析单个对象的解析器。
     * @return 解析后的对象。
     */
    public T fetchObject(String url, ResponseParser<T> parser) {
        ResultHolder<T> holder = new ResultHolder<>();
        SingleFetchTask task = new SingleFetchTask(this, url, parser, holder);
        TaskExecutor.getInstance().execute(task);
        return holder.getValue();
    }

    /**
     * 获取并解析对象列表。
     *
     * @param url    请求的完整 URL。
     * @param parser 用于解析列表元素的解析器。
     * @return 解析后的列表。
     */
    public List<T> fetchList(String url, ResponseParser<T> parser) {
        ResultHolder<List<T>> holder = new ResultHolder<>();
        ListFetchTask task = new ListFetchTask(this, url, parser, holder);
        TaskExecutor.getInstance().execute(task);
        return holder.getValue();
    }
}
