// Stand-in for libVLC (org.videolan.libvlc.LibVLC): the real one loads native libraries, which
// do not exist on this machine. It keeps the options and the user agent it was given, so a test
// can read them (MediaPlayer.last().libVLC.options).
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    public final Context context;
    /** The command-line options given at construction (empty list when none). */
    public final List<String> options = new ArrayList<>();
    public volatile String userAgentName;
    public volatile String userAgentHttp;
    public volatile boolean released;

    public LibVLC(Context context) {
        this(context, null);
    }

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        if (options != null) this.options.addAll(options);
    }

    public void setUserAgent(String name, String http) {
        userAgentName = name;
        userAgentHttp = http;
    }

    public void release() {
        released = true;
    }
}
