/*
 * Plain holder that the JSON parser fills; its fields have only getters. isSuccess compares code
 * with SUCCESS, so an int left unset stays 0 and reads as success.
 */
package model;

/**
 * The envelope of every server reply: {@code {"code": 0, "message": "...", "data": ...}}. Code 0
 * is success; data holds the reply's content and is absent when the call returns none.
 */
public class ApiResponse<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
