package com.solbeLio.parent.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.solbeLio.parent.base.application.ZqwApplication;

/**
 * String resources and text helpers.
 */
public class StringUtil {

    public static String getStringRes(int resId) {
        return ZqwApplication.getInstance().getString(resId);
    }

    /**
     * Keeps spaces out of the field.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return " ".equals(source.toString()) ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[]{noSpace});
    }

    /**
     * The address to download an update from: the plain address, or the other one when it is missing.
     */
    public static String desUrl(String fileUrlDesc, String fileUrl) {
        return TextUtils.isEmpty(fileUrl) ? fileUrlDesc : fileUrl;
    }
}
