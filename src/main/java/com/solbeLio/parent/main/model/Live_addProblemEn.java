/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.solbeLio.parent.main.model;

import java.io.Serializable;

public class Live_addProblemEn implements Serializable {
}
