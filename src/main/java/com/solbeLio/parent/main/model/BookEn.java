/*
 * Serializable textbook record with five Gson-exposed fields; HiCourseBookPresenter.getTextBook
 * hands a list of these to its view.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 课本
 */
public class BookEn implements Serializable {
    @Expose
    public String CoverPageImageUrl;

    @Expose
    public int TextbookId;

    @Expose
    public String LessonName;
    @Expose
    public String UnitName;

    @Expose
    public String H5Page;
}
