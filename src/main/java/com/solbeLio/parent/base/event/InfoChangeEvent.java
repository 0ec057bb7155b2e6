/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.solbeLio.parent.base.event;

public class InfoChangeEvent {
}
