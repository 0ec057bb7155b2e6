/*
 * Wraps every response body as a Code, a Msg and a typed Data payload; the @Expose marks let
 * RxAppClient's Gson fill these three fields.
 */
package com.solbeLio.parent.base.http.retrofit;

import com.google.gson.annotations.Expose;

public class RxResponse<T> {

    @Expose
    public int Code = -1;
    @Expose
    public String Msg;
    @Expose
    public T Data;

    public RxResponse(int code, String msg, T data) {
        Code = code;
        this.Msg = msg;
        this.Data = data;
    }

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public T getData() {
        return Data;
    }

    @Override
    public String toString() {
        // Msg and Data are inserted unescaped, so this text only looks like JSON.
        return "{\"code\":" + Code + ", \"msg\":\"" + Msg + "\", \"data\":" + Data + "}";
    }
}
