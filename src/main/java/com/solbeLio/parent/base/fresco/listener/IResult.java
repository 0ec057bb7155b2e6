/*
 * Generic callback with one method that receives a value of type T.
 */
package com.solbeLio.parent.base.fresco.listener;

public interface IResult<T> {
    void onResult(T t);
}
