package com.solbeLio.parent.base.http.retrofit;

/**
 * An error answer of the server (a Code other than 0 with no data), carried as an exception.
 */
public class RxException extends RuntimeException {

    private final int code;

    public RxException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
