package com.teldavo.jiekuan.entity;

/**
 * The same envelope as BaseEntity, used by the calls whose answer always carries data on code 1.
 */
public class BaseSuccessEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
