// Stand-in for the chart library's XY series (AChartEngine XYSeries, which no registry here serves),
// used by app.listener.ChartBuildTask under the renamed package `series`.
package series;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private String title = "";
    final List<double[]> points = new ArrayList<>();

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void add(int x, double y) { points.add(new double[]{x, y}); }

    public int getItemCount() { return points.size(); }

    public double getY(int index) { return points.get(index)[1]; }
}
