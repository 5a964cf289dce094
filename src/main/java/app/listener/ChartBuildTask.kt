/*
 * Turns a list of measured values into a single-series line chart and inserts it as the first
 * child of a container layout. The mode picks how values become points: modes 0 and 1 plot every
 * value as given, while any other mode replaces nulls with 0 and forces the first point to 0.
 * Every mode builds its chart through ChartFactory.getLineChartView with the activity's base
 * context and the given settings. Because run adds a view, it has to execute on the thread that
 * owns chartContainer.
 */
package app.listener

import dataset.ChartConfig
import series.ChartData
import renderer.ChartSettings
import graph.ChartView
import android.widget.LinearLayout
import graph.ChartFactory
import egcodes.com.speedtest.MainActivity

class ChartBuildTask(
    val values: java.util.ArrayList<Double?>?,
    val activity: MainActivity?,
    val settings: ChartSettings?,
    val chartContainer: LinearLayout?,
    val mode: Int
) :
    Runnable {
    override fun run() {
        val parentView: ChartView?
        when (this.mode) {
            0 -> {
                val latencyValues = ChartData()
                latencyValues.title = ""
                // Copying the list keeps later changes to the caller's list out of the loop below.
                // The x value of each point is its index, so [12.0, 15.0] gives the points (0,
                // 12.0) and (1, 15.0).
                val values = java.util.ArrayList(this.values)
                var k: Int
                k = 0
                val size = values.size
                var l: Double
                while (k < size) {
                    // Each element must be non-null in this mode; a null entry throws at the !!
                    // before any view is added.
                    val value = values[k]!!
                    l = value
                    latencyValues.add(k, l)
                    k = k + 1
                }
                val chartConfig = ChartConfig(1)
                chartConfig.addSeries(latencyValues)
                val animatedLayeredChartView: ChartView? = ChartFactory.getLineChartView(
                    activity!!.baseContext,
                    chartConfig, settings
                )
                parentView = animatedLayeredChartView
                // Index 0 places the new chart ahead of any children already in the container.
                this.chartContainer!!.addView(parentView, 0)
            }

            1 -> {
                val jitterValues = ChartData()
                jitterValues.title = ""
                val values2 = java.util.ArrayList(this.values)
                var k: Int
                k = 0
                val size2 = values2.size
                var m: Double
                while (k < size2) {
                    val value2 = values2[k]!!
                    val dv2 = value2
                    m = dv2
                    jitterValues.add(k, m)
                    k = k + 1
                }
                val chartConfig2 = ChartConfig(1)
                chartConfig2.addSeries(jitterValues)
                val lineChartView: ChartView? = ChartFactory.getLineChartView(
                    activity!!.baseContext,
                    chartConfig2, settings
                )
                parentView = lineChartView
                this.chartContainer!!.addView(parentView, 0)
            }

            else -> {
                val packetLossValues = ChartData()
                packetLossValues.title = ""
                val values3 = java.util.ArrayList(this.values)
                var idx: Int
                idx = 0
                val size3 = values3.size
                var n: Double
                while (idx < size3) {
                    val current = idx
                    idx = idx + 1
                    // Nulls count as 0.0 and the point at index 0 is always plotted as 0, so [3.0,
                    // null, 2.5] becomes (0, 0.0), (1, 0.0), (2, 2.5).
                    val loss = values3[current] ?: 0.0
                    val fv2 = loss
                    n = fv2
                    var field: Double
                    if (current == 0) {
                        field = 0F.toDouble()
                    } else {
                        field = n
                    }
                    packetLossValues.add(current, field)
                }
                val chartConfig3 = ChartConfig(1)
                chartConfig3.addSeries(packetLossValues)
                val barChartView: ChartView? = ChartFactory.getLineChartView(
                    activity!!.baseContext,
                    chartConfig3, settings
                )
                parentView = barChartView
                this.chartContainer!!.addView(parentView, 0)
            }
        }
    }
}
