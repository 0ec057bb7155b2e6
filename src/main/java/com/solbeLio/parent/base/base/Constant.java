/*
 * Holds the base address that API requests are built on.
 */
package com.solbeLio.parent.base.base;

public class Constant {

    public static String REQUEST_URL ="http://api.example/";
}
