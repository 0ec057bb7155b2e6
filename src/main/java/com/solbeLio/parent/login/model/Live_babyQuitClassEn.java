/*
 * Serializable type with no fields, so every instance carries no data at all.
 */
package com.solbeLio.parent.login.model;

import java.io.Serializable;

public class Live_babyQuitClassEn implements Serializable {
}
