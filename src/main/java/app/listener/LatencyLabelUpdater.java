/*
 * Sets the activity's ping label to a formatted latency value followed by " ms". The caller picks
 * which LatencyMetrics field is shown and supplies the DecimalFormat, so the number of decimals
 * comes from the caller's pattern.
 */
package app.listener;

import android.widget.TextView;

import app.metrics.LatencyMetrics;

import java.text.DecimalFormat;

public final class LatencyLabelUpdater implements Runnable {
    /**
     * Only 0 is told apart; every other value takes the default branch in run().
     */
    public final int kind;
    public final RecreatableActivity holder;
    public final DecimalFormat format;
    public final LatencyMetrics metrics;

    public LatencyLabelUpdater(RecreatableActivity recreatableActivity, DecimalFormat decimalFormat, LatencyMetrics latencyMetrics, int kind) {
        this.kind = kind;
        this.holder = recreatableActivity;
        this.format = decimalFormat;
        this.metrics = latencyMetrics;
    }

    @Override
    public final void run() {
        // Kind 0 reads currentPingMs and any other kind reads pingMs. Both branches write to the
        // same pingText view, so a later task of either kind overwrites what an earlier one
        // showed.
        switch (kind) {
            case 0:
                RecreatableActivity recreatableActivity = this.holder;
                LatencyMetrics latencyMetrics = this.metrics;
                DecimalFormat decimalFormat = this.format;
                TextView textView = recreatableActivity.pingText;
                textView.setText(decimalFormat.format(latencyMetrics.currentPingMs) + " ms");
                return;
            default:
                RecreatableActivity activity = this.holder;
                LatencyMetrics metricsValues = this.metrics;
                DecimalFormat pingFormat = this.format;
                TextView pingView = activity.pingText;
                pingView.setText(pingFormat.format(metricsValues.pingMs) + " ms");
                return;
        }
    }
}
