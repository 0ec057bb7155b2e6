/*
 * EditText that sets its typeface from asset fonts. An integer style attribute chooses the font
 * when the view is built from XML, and the regular font is used otherwise. The two Typeface fields
 * are static and loaded lazily, so each font file is read from assets at most once per process and
 * then shared by every instance.
 */
package com.solbeLio.parent.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solbeLio.parent.R;

public class CustomEditText extends EditText {
    /**
     * Values of the style attribute: -1 selects the regular font and -2 selects bold.
     */
    public static final int TEXT_TYPESTYLE_REGULAR = -1;
    public static final int TEXT_TYPESTYLE_BOLD = -2;
    public static Typeface typeRegular;
    public static Typeface typeBlod;

    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A view built in code has no AttributeSet, so it always gets the regular font.
        if (attrs == null) {
            if (typeRegular == null) {
                typeRegular = Typeface.createFromAsset(context.getAssets(), "fonts/ant_Regular.ttf");
            }
            setTypeface(typeRegular);
        } else {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // Reads index 0 of the CustomTextView styleable, defaulting to regular (-1) when the
            // attribute is absent.
            int typstyle = array.getInt(0, TEXT_TYPESTYLE_REGULAR);
            Typeface font;
            switch (typstyle) {
                case TEXT_TYPESTYLE_BOLD:
                    if (typeBlod == null) {
                        typeBlod = Typeface.createFromAsset(context.getAssets(), "fonts/ant_Bold-Bold.ttf");
                    }
                    font = typeBlod;
                    break;
                case TEXT_TYPESTYLE_REGULAR:
                    if (typeRegular == null) {
                        typeRegular = Typeface.createFromAsset(context.getAssets(), "fonts/ant_Regular.ttf");
                    }
                    font = typeRegular;
                    break;
                // Any other value, for example 0 or 5, falls back to the regular font.
                default:
                    if (typeRegular == null) {
                        typeRegular = Typeface.createFromAsset(context.getAssets(), "fonts/ant_Regular.ttf");
                    }
                    font = typeRegular;
            }
            setTypeface(font);
            // Recycles the TypedArray only after the font has been applied, since it must not be
            // read after recycle.
            array.recycle();
        }
    }
}
