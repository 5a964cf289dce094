/*
 * Writes a host-location status onto a button: mode 0 shows the ping-based server selection
 * message, and every other mode shows an error message.
 */
package app.listener;

import android.widget.Button;
import android.widget.TextView;

public final class HostLocationStatusRunnable implements Runnable {
    public final int mode;
    public final Button button;

    public HostLocationStatusRunnable(Button b, int mode) {
        this.mode = mode;

        button = b;
    }

    @Override
    public final void run() {
        String text = null;

        switch (mode) {
            default: {
                final TextView hostLocationTextView = button;
                // Only the error branch shrinks the text to 12, and mode 0 never sets a size, so a
                // button that once showed the error keeps the smaller text.
                hostLocationTextView.setTextSize(12.0f);
                hostLocationTextView.setText(
                        "There was a problem in getting Host Location. Try again later."
                );
            }
            break;

            case 0: {
                final Button hostLocationButton = button;

                text = "Selecting best server based on ping...";

                hostLocationButton.setText(text);
            }
            break;
        }
    }
}
