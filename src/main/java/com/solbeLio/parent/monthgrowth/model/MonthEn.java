package com.solbeLio.parent.monthgrowth.model;

/**
 * One month of the month pickers: its label, its short label and the month as yyyymm.
 */
public class MonthEn {
    public String month;
    public String monthText;
    public int monthYear;

    /** The label, as list rows show it. */
    @Override
    public String toString() {
        return month;
    }
}
