// Stand-in for the chart library's factory (AChartEngine ChartFactory, which no registry here
// serves); the first commit calls it under an obfuscated name in app.listener.ChartBuildTask.
package graph;

import android.content.Context;

import dataset.ChartConfig;
import renderer.ChartSettings;

public final class ChartFactory {
    private ChartFactory() {}

    public static ChartView getLineChartView(Context context, ChartConfig data, ChartSettings settings) {
        return new ChartView(context, data, settings);
    }
}
