/*
 * Serializable bean carrying an operation result code and message, both readable and writable.
 */
package com.zalvafen.smartcity.third.college.common;

import java.io.Serializable;

public class ApiResultBean implements Serializable {
    /**
     *  操作结果代码
     */
    private int code;
    /**
     * 操作结果信息
     */
    private String message;

    /**
     * 获取操作结果代码
     */
    public int getCode() {
        // Returns 0 until setCode is called, just as getMessage returns null until setMessage is
        // called.
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 获取操作结果信息
     */
    public String getMessage() {
        return message;
    }
}
