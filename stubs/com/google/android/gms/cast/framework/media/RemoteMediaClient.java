// Stand-in for the Google Cast framework
// (com.google.android.gms.cast.framework.media.RemoteMediaClient): the receiver's player. load()
// records the request in `loads` (a test reads loads.get(i).getMediaInfo(), the real
// MediaLoadRequestData/MediaInfo of play-services-cast), then the receiver counts as playing and
// the registered callbacks hear onMetadataUpdated and onStatusUpdated on the main looper.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }
    }

    public final List<MediaLoadRequestData> loads = Collections.synchronizedList(new ArrayList<>());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile MediaInfo mediaInfo;
    private volatile boolean playing;

    public RemoteMediaClient() {
    }

    public void load(MediaLoadRequestData request) {
        loads.add(request);
        mediaInfo = request.getMediaInfo();
        playing = !Boolean.FALSE.equals(request.getAutoplay());
        main.post(() -> {
            for (Callback c : callbacks) {
                c.onMetadataUpdated();
                c.onStatusUpdated();
            }
        });
    }

    public void registerCallback(Callback callback) {
        if (callback != null) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean isPlaying() {
        return playing;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
