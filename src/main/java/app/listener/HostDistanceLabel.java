/*
 * Writes a host's location and distance onto a button, taking the location from the list's third
 * element and converting the distance from metres to kilometres.
 */
package app.listener;

import android.widget.Button;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public final class HostDistanceLabel implements Runnable {
    public final Button button;
    public final List hosts;
    public final double distanceMeters;

    public HostDistanceLabel(Button button, List hosts, double distanceMeters) {
        this.button = button;
        this.hosts = hosts;
        this.distanceMeters = distanceMeters;
    }

    @Override
    public final void run() {
        Button button = this.button;
        List list = this.hosts;
        double meters = this.distanceMeters;
        button.setTextSize(13.0f);
        // The metres are divided by 1000 and printed with at most two decimals, so 12345.6 m shows
        // as "12.35". list.get(2) needs the list to hold at least three elements.
        button.setText(String.format("Host Location: %s [Distance: %s km]", Arrays.copyOf(new Object[]{
                list.get(2),
                new DecimalFormat("#.##").format(meters / 1000)
        }, 2)));
    }
}
