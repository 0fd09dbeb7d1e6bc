/*
 * Serializable holder for a result code and message that exposes only setters, no getters.
 */
package com.zalvafen.smartcity.third.college.common;

import java.io.Serializable;

public class ApiResult implements Serializable {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
