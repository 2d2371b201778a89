/*
 * A single mutable slot that a task fills and its caller reads.
 */
package com.cynovia.net;

/**
 * 持有请求任务结果的简单泛型容器。
 */
class ResultHolder<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
