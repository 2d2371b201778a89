package com.cynovia.net;

import java.io.InputStream;
import java.util.List;

/**
 * 解析器接口，将 {@link InputStream} 转换为解析后的数据。
 *
 * @param <T> 解析后对象的泛型类型。
 */
public interface ResponseParser<T> {

    /**
     * 解析输入流中的单个对象。
     *
     * @param inputStream 包含响应内容的输入流。
     * @return 解析后的对象。
     */
    T parse(InputStream inputStream);

    /**
     * 解析输入流中的对象列表。
     *
     * @param inputStream 包含响应内容的输入流。
     * @return 解析后的对象列表。
     */
    List<T> parseList(InputStream inputStream);
}
