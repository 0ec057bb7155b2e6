/*
 * Single-method callback interface that receives an int index and returns nothing.
 */
package com.solbeLio.parent.base.event;

//激活弹框事件
public interface HandlePopEvent {
     void handle(int index);
}
