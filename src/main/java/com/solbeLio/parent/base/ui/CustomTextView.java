package com.solbeLio.parent.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solbeLio.parent.R;

/**
 * TextView that applies a regular or bold font from assets, chosen by the typestyle attribute; it
 * shares the loaded fonts with CustomEditText.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int typestyle = CustomEditText.TEXT_TYPESTYLE_REGULAR;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            typestyle = array.getInt(0, CustomEditText.TEXT_TYPESTYLE_REGULAR);
            array.recycle();
        }
        if (typestyle == CustomEditText.TEXT_TYPESTYLE_BOLD) {
            if (CustomEditText.typeBlod == null) {
                CustomEditText.typeBlod = Typeface.createFromAsset(context.getAssets(), "fonts/ant_Bold-Bold.ttf");
            }
            setTypeface(CustomEditText.typeBlod);
        } else {
            if (CustomEditText.typeRegular == null) {
                CustomEditText.typeRegular = Typeface.createFromAsset(context.getAssets(), "fonts/ant_Regular.ttf");
            }
            setTypeface(CustomEditText.typeRegular);
        }
    }
}
