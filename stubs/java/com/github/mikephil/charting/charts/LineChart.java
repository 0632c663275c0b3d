/*
 * Stand-in for MPAndroidChart's LineChart (see Chart): draws the data set as a plain line through
 * its points, from the first x label to the last, scaled to the view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart's LineChart, which also draws axes, labels, grid and legend and honours
 * the data set's label, this stub draws only a straight line with a circle at each point.
 */
public class LineChart extends Chart<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null)
            return;
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float min = 0, max = 1;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        float stepX = getWidth() / (float) Math.max(1, data.getXVals().size() - 1);
        float scaleY = getHeight() / (max - min);
        float lastX = 0, lastY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = entries.get(i).getXIndex() * stepX;
            float y = getHeight() - (entries.get(i).getVal() - min) * scaleY;
            linePaint.setColor(set.getColor());
            if (i > 0)
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            linePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, 6, linePaint);
            lastX = x;
            lastY = y;
        }
    }
}
