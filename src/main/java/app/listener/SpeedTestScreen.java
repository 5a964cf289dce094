package app.listener;

import android.widget.TextView;

/**
 * A running speed test as MultiTaskRunnable kind 0 sees it: the readout that the current transfer's
 * speed goes to. SpeedTestTask is this, and reads the same label as resultText.
 */
public abstract class SpeedTestScreen {
    public TextView speedText;
}
