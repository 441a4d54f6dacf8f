package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * Response envelope: code ("200" on success), message, and the payload in data.
 */
public class BaseBean<T> implements Serializable {

    private String code;
    private String message;
    /**
     * data may be null, so check code first.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

}
