// Stand-in for the chart library's renderer settings (AChartEngine XYMultipleSeriesRenderer, which
// no registry here serves), passed to app.listener.ChartBuildTask under the package `renderer`.
package renderer;

import android.graphics.Color;

public class ChartSettings {
    public int lineColor = Color.WHITE;
    public float lineWidth = 3f;
}
