// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.CastSession):
// a session to a named receiver, connecting or connected; only a connected one has a
// RemoteMediaClient, as in the real framework.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    public final String deviceName;
    private final boolean connected;
    private final RemoteMediaClient remoteMediaClient;

    CastSession(String deviceName, boolean connected) {
        this.deviceName = deviceName;
        this.connected = connected;
        this.remoteMediaClient = connected ? new RemoteMediaClient() : null;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return !connected;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
