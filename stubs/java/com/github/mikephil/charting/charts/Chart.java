/*
 * Stand-in for MPAndroidChart's Chart (the library is not served here): a view that keeps the
 * data it is given, and shows the no-data text in its info paint until it has some.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class Chart<T> extends View {
    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T data;
    private String noDataText = "No chart data available.";
    private String description;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(32);
    }

    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null)
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
        else if (description != null)
            canvas.drawText(description, getWidth() / 2f, infoPaint.getTextSize(), infoPaint);
    }
}
