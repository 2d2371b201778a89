/*
 * An unchecked wrapper that keeps the underlying failure as its cause.
 */
package com.cynovia.exception;

/**
 * 请求没有得到服务器响应（连接失败、超时、读写中断）时抛出。
 */
public class NetworkException extends RuntimeException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
