/*
 * Declares an empty class with no fields or methods.
 */
package com.solbeLio.parent.babyinfo.model;

public class Live_updateBabyInfoEn {
}
