// Stand-in for the chart library's chart view (AChartEngine GraphicalView, which no registry here
// serves), used by app.listener.ChartBuildTask under the package `graph`. Draws each series as a
// line, x by index, y scaled to the largest value.
package graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import dataset.ChartConfig;
import renderer.ChartSettings;
import series.ChartData;

public class ChartView extends View {
    public final ChartConfig data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartView(Context context, ChartConfig data, ChartSettings settings) {
        super(context);
        this.data = data;
        paint.setColor(settings.lineColor);
        paint.setStrokeWidth(settings.lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int s = 0; s < data.getSeriesCount(); s++) {
            ChartData series = data.getSeriesAt(s);
            int n = series.getItemCount();
            double max = 0;
            for (int i = 0; i < n; i++) max = Math.max(max, series.getY(i));
            if (n < 2 || max <= 0) continue;
            float w = getWidth(), h = getHeight();
            for (int i = 1; i < n; i++) {
                canvas.drawLine(w * (i - 1) / (n - 1), (float) (h - h * series.getY(i - 1) / max),
                        w * i / (n - 1), (float) (h - h * series.getY(i) / max), paint);
            }
        }
    }
}
