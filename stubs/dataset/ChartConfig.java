// Stand-in for the chart library's multiple-series data set (AChartEngine XYMultipleSeriesDataset,
// which no registry here serves), used by app.listener.ChartBuildTask under the package `dataset`.
package dataset;

import java.util.ArrayList;
import java.util.List;

import series.ChartData;

public class ChartConfig {
    public final int scales;
    private final List<ChartData> series = new ArrayList<>();

    public ChartConfig(int scales) { this.scales = scales; }

    public void addSeries(ChartData data) { series.add(data); }

    public int getSeriesCount() { return series.size(); }

    public ChartData getSeriesAt(int index) { return series.get(index); }
}
