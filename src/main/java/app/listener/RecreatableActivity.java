package app.listener;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The speed-test screen as its runnables see it (MultiTask kind 0, LatencyLabelUpdater): the ping,
 * download and upload readouts. egcodes.com.speedtest.MainActivity is that screen.
 */
public abstract class RecreatableActivity extends AppCompatActivity {
    public TextView pingText;
    public TextView downloadText;
    public TextView uploadText;
}
