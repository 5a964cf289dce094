// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.SessionManager):
// holds the current Cast session. There is no device here: a test starts one with connect(name)
// (a connected session, with a RemoteMediaClient) or connecting(name).
package com.google.android.gms.cast.framework;

public class SessionManager {
    private CastSession current;

    SessionManager() {
    }

    public synchronized CastSession getCurrentCastSession() {
        return current;
    }

    public synchronized void endCurrentSession(boolean stopCasting) {
        current = null;
    }

    /** Stand-in only: a receiver named deviceName is connected. */
    public synchronized CastSession connect(String deviceName) {
        current = new CastSession(deviceName, true);
        return current;
    }

    /** Stand-in only: a session to deviceName is being set up. */
    public synchronized CastSession connecting(String deviceName) {
        current = new CastSession(deviceName, false);
        return current;
    }
}
