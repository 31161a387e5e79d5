package com.teldavo.jiekuan.entity;

/**
 * Envelope of every server answer: code 1 is success, msg says why otherwise, data is the payload.
 */
public class BaseEntity<T> {
    /**
     * Gson fills these by field name, so a rename stops the matching JSON key from being read.
     */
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
