package com.solbeLio.parent.base.ui;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Picks a day: year, month and day of month, starting on the given date.
 */
public class DayOfYearPickerDialog extends DatePickerDialog {

    public DayOfYearPickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }
}
