/*
 * Exception that keeps the given Throwable in package-private field e instead of passing it to the
 * superclass constructor.
 */
package com.solbeLio.parent.base.http.exception;

public class NetworkException extends Exception {
    Throwable e;
    public NetworkException(Throwable throwable){
        this.e=throwable;
    }

}
