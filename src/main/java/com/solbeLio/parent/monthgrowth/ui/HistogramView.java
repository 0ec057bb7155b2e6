package com.solbeLio.parent.monthgrowth.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart of a month's growth values: for each kind, the baby's score beside the class
 * average, both scaled to the largest value, the kind's name below.
 */
public class HistogramView extends View {

    private static final int SCORE_COLOR = Color.rgb(0xFF, 0x8A, 0x00);
    private static final int AVG_COLOR = Color.rgb(0x4A, 0x90, 0xE2);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<TypeInfoEn> mList = new ArrayList<>();
    private float mMaxScore;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListData(List<TypeInfoEn> list, float maxScore) {
        mList = list;
        mMaxScore = maxScore;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        float textSize = getHeight() / 16f;
        float base = getHeight() - textSize * 2;
        float slot = (float) getWidth() / mList.size();
        float bar = slot / 4;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mList.size(); i++) {
            TypeInfoEn info = mList.get(i);
            float left = i * slot + bar;
            drawBar(canvas, left, base, bar, info.Score, SCORE_COLOR);
            drawBar(canvas, left + bar, base, bar, info.AvgScore, AVG_COLOR);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(info.TypeName), i * slot + slot / 2, getHeight() - textSize / 2, paint);
        }
    }

    private void drawBar(Canvas canvas, float left, float base, float width, float value, int color) {
        float top = mMaxScore > 0 ? base - (base - paint.getTextSize()) * value / mMaxScore : base;
        paint.setColor(color);
        canvas.drawRect(left, top, left + width, base, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.valueOf(Math.round(value)), left + width / 2, top - 4, paint);
    }
}
