// Stand-in for libVLC (org.videolan.libvlc.MediaPlayer): the player's state machine without a
// decoder. play() reports Opening, Buffering, ESAdded (one per track), Playing, LengthChanged,
// Vout and TimeChanged on the main looper, then a TimeChanged every 250 ms of main-looper time
// while playing (a Robolectric test advances it with shadowOf(getMainLooper()).idleFor(...));
// a media with a length reports EndReached when the time gets there, or when a test calls
// endReached(). Every call is recorded in `calls`; the last player made is MediaPlayer.last().
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int LengthChanged = 0x111;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;
        public static final int ESSelected = 0x116;

        public final int type;
        private final long arg1;
        private final long arg2;
        private final float argf1;

        Event(int type, long arg1, long arg2, float argf1) {
            this.type = type;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.argf1 = argf1;
        }

        public long getTimeChanged() { return arg1; }
        public long getLengthChanged() { return arg1; }
        public float getBuffering() { return argf1; }
        public int getVoutCount() { return (int) arg1; }
        /** 0 audio, 1 video, 2 text (subtitles). */
        public int getEsChangedType() { return (int) arg1; }
        public int getEsChangedID() { return (int) arg2; }

        @Override
        public String toString() {
            return "MediaPlayer.Event{type=0x" + Integer.toHexString(type) + "}";
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }

    // ---- what a test reads ----
    /** Every player made, oldest first. */
    public static final List<MediaPlayer> instances = Collections.synchronizedList(new ArrayList<>());

    public static MediaPlayer last() {
        synchronized (instances) {
            return instances.isEmpty() ? null : instances.get(instances.size() - 1);
        }
    }

    public final LibVLC libVLC;
    /** Calls in order, e.g. "setMedia http://...", "play", "setTime 5000", "record /dir". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public volatile String lastMediaUri;
    /** Slaves added by addSlave, as "type uri" (0 subtitle, 1 audio). */
    public final List<String> slaves = Collections.synchronizedList(new ArrayList<>());
    /** The directory being recorded to, null when not recording; files made, in order. */
    public volatile String recordDirectory;
    public final List<File> recordings = Collections.synchronizedList(new ArrayList<>());
    public volatile VLCVideoLayout attachedLayout;
    public volatile boolean released;

    // ---- state ----
    private static final int IDLE = 0, PLAYING = 3, PAUSED = 4, STOPPED = 5, ENDED = 6, ERROR = 7;
    private static final long TICK_MS = 250;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile EventListener listener;
    private Media media;
    private int state = IDLE;
    private boolean opened;
    private long time;
    private long playingSince = -1;
    private float rate = 1f;
    private long audioDelay;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private String aspectRatio;
    private float scale;
    private int nextTrackId;
    private final List<TrackDescription> audioTracks = new ArrayList<>();
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private final List<Object[]> slaveTracks = new ArrayList<>(); // {Integer type, Uri, Boolean select}
    private int audioTrack = -1;
    private int spuTrack = -1;
    private final Runnable tick = this::tick;
    /**
     * The video output answers only whether a layout is attached; libVLC's IVLCVout also sets up
     * surfaces and window size, none of which this stub has.
     */
    private final IVLCVout vout = () -> attachedLayout != null;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
        instances.add(this);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public synchronized void setMedia(Media media) {
        calls.add("setMedia " + (media == null ? null : media.getUri()));
        if (released) return;
        main.removeCallbacks(tick);
        if (media != this.media) slaveTracks.clear(); // slaves belong to the media they were added to
        this.media = media;
        lastMediaUri = media == null ? null : media.getUri().toString();
        state = IDLE;
        opened = false;
        time = 0;
        playingSince = -1;
        post(Event.MediaChanged, 0, 0, 0f);
    }

    public synchronized Media getMedia() {
        return media;
    }

    public synchronized void play() {
        calls.add("play");
        if (released || media == null || state == PLAYING) return;
        if (state == PAUSED) {
            state = PLAYING;
            playingSince = SystemClock.uptimeMillis();
            post(Event.Playing, 0, 0, 0f);
            main.postDelayed(tick, TICK_MS);
            return;
        }
        if (state != IDLE) time = 0;
        open();
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        post(Event.Opening, 0, 0, 0f);
        post(Event.Buffering, 0, 0, 100f);
        post(Event.ESAdded, 1, 0, 0f);
        for (TrackDescription t : audioTracks) if (t.id >= 0) post(Event.ESAdded, 0, t.id, 0f);
        for (TrackDescription t : spuTracks) if (t.id >= 0) post(Event.ESAdded, 2, t.id, 0f);
        post(Event.Playing, 0, 0, 0f);
        if (media.length > 0) post(Event.LengthChanged, media.length, 0, 0f);
        post(Event.Vout, 1, 0, 0f);
        post(Event.TimeChanged, time, 0, 0f);
        main.postDelayed(tick, TICK_MS);
    }

    /** Builds the track lists from the media and the slaves added before play. */
    private void open() {
        opened = true;
        nextTrackId = 1; // 0 is the video track
        audioTracks.clear();
        spuTracks.clear();
        audioTracks.add(new TrackDescription(-1, "Disable"));
        spuTracks.add(new TrackDescription(-1, "Disable"));
        for (String name : media.audio) audioTracks.add(new TrackDescription(nextTrackId++, name));
        for (String name : media.subtitles) spuTracks.add(new TrackDescription(nextTrackId++, name));
        audioTrack = audioTracks.size() > 1 ? audioTracks.get(1).id : -1;
        spuTrack = -1;
        for (Object[] s : slaveTracks) addTrack((Integer) s[0] == 0, (Uri) s[1], (Boolean) s[2]);
    }

    private TrackDescription addTrack(boolean subtitle, Uri uri, boolean select) {
        TrackDescription t = new TrackDescription(nextTrackId++, uri.getLastPathSegment());
        (subtitle ? spuTracks : audioTracks).add(t);
        if (select) {
            if (subtitle) spuTrack = t.id; else audioTrack = t.id;
        }
        return t;
    }

    public synchronized void pause() {
        calls.add("pause");
        if (state != PLAYING) return;
        time = currentTime();
        playingSince = -1;
        state = PAUSED;
        main.removeCallbacks(tick);
        post(Event.Paused, 0, 0, 0f);
    }

    public synchronized void stop() {
        calls.add("stop");
        if (released || media == null || state == IDLE || state == STOPPED) return;
        main.removeCallbacks(tick);
        state = STOPPED;
        time = 0;
        playingSince = -1;
        post(Event.Stopped, 0, 0, 0f);
    }

    public synchronized void release() {
        calls.add("release");
        main.removeCallbacks(tick);
        released = true;
        listener = null;
        state = IDLE;
        playingSince = -1;
    }

    public synchronized boolean isPlaying() {
        return state == PLAYING;
    }

    public synchronized boolean isSeekable() {
        return opened && media.length > 0;
    }

    public synchronized long getTime() {
        return opened ? currentTime() : -1;
    }

    public synchronized void setTime(long time) {
        calls.add("setTime " + time);
        if (!opened || state == IDLE) return;
        long length = media.length;
        this.time = Math.max(0, length > 0 ? Math.min(time, length) : time);
        if (state == PLAYING) playingSince = SystemClock.uptimeMillis();
        post(Event.TimeChanged, this.time, 0, 0f);
    }

    /** -1 until the media is opened; 0 for a live stream. */
    public synchronized long getLength() {
        return opened ? media.length : -1;
    }

    private long currentTime() {
        long t = time;
        if (state == PLAYING && playingSince >= 0) t += (long) ((SystemClock.uptimeMillis() - playingSince) * rate);
        long length = media.length;
        return length > 0 ? Math.min(t, length) : t;
    }

    private synchronized void tick() {
        if (state != PLAYING || released) return;
        long t = currentTime();
        if (media.length > 0 && t >= media.length) {
            endReached();
            return;
        }
        post(Event.TimeChanged, t, 0, 0f);
        main.postDelayed(tick, TICK_MS);
    }

    /** Stand-in only: the media reaches its end now (as libVLC does at the last frame). */
    public synchronized void endReached() {
        if (!opened || state == IDLE || state == STOPPED) return;
        main.removeCallbacks(tick);
        time = media.length > 0 ? media.length : currentTime();
        playingSince = -1;
        state = ENDED;
        post(Event.EndReached, 0, 0, 0f);
    }

    /** Stand-in only: the input fails now (as libVLC does when a stream cannot be read). */
    public synchronized void encounterError() {
        if (media == null) return;
        main.removeCallbacks(tick);
        playingSince = -1;
        state = ERROR;
        post(Event.EncounteredError, 0, 0, 0f);
    }

    private void post(int type, long arg1, long arg2, float argf1) {
        Event event = new Event(type, arg1, arg2, argf1);
        main.post(() -> {
            EventListener l = listener;
            if (l != null) l.onEvent(event);
        });
    }

    // ---- rate, delay, picture ----
    public synchronized float getRate() {
        return rate;
    }

    public synchronized void setRate(float rate) {
        calls.add("setRate " + rate);
        time = opened ? currentTime() : time;
        if (state == PLAYING) playingSince = SystemClock.uptimeMillis();
        // Only the simulated clock changes: currentTime multiplies the elapsed main-looper time by
        // the rate, so 1000 ms at rate 2 adds 2000 ms. Nothing is decoded faster or slower, unlike
        // libVLC, which changes the real playback speed.
        this.rate = rate;
    }

    /** Microseconds. */
    public synchronized long getAudioDelay() {
        return audioDelay;
    }

    public synchronized void setAudioDelay(long delay) {
        calls.add("setAudioDelay " + delay);
        // The delay is stored, logged and read back but never shifts any sound, unlike libVLC,
        // which applies it to the playing audio output.
        audioDelay = delay;
    }

    public synchronized ScaleType getVideoScale() {
        return videoScale;
    }

    public synchronized void setVideoScale(ScaleType type) {
        calls.add("setVideoScale " + type);
        // Scale type, aspect ratio and scale are only stored and logged; no picture is drawn or
        // resized, whereas libVLC applies these values to the video output.
        videoScale = type;
    }

    public synchronized String getAspectRatio() {
        return aspectRatio;
    }

    public synchronized void setAspectRatio(String aspect) {
        calls.add("setAspectRatio " + aspect);
        aspectRatio = aspect;
    }

    public synchronized float getScale() {
        return scale;
    }

    public synchronized void setScale(float scale) {
        calls.add("setScale " + scale);
        this.scale = scale;
    }

    // ---- tracks ----
    /** The video track once playing, null before. */
    public synchronized Media.VideoTrack getCurrentVideoTrack() {
        return opened && state != IDLE && media.width > 0 ? new Media.VideoTrack(media.width, media.height) : null;
    }

    public synchronized TrackDescription[] getAudioTracks() {
        return opened && audioTracks.size() > 1 ? audioTracks.toArray(new TrackDescription[0]) : null;
    }

    public synchronized int getAudioTrack() {
        return audioTrack;
    }

    public synchronized boolean setAudioTrack(int id) {
        calls.add("setAudioTrack " + id);
        if (!has(audioTracks, id)) return false;
        audioTrack = id;
        post(Event.ESSelected, 0, id, 0f);
        return true;
    }

    public synchronized TrackDescription[] getSpuTracks() {
        return opened && spuTracks.size() > 1 ? spuTracks.toArray(new TrackDescription[0]) : null;
    }

    public synchronized int getSpuTrack() {
        return spuTrack;
    }

    public synchronized boolean setSpuTrack(int id) {
        calls.add("setSpuTrack " + id);
        if (!has(spuTracks, id)) return false;
        spuTrack = id;
        post(Event.ESSelected, 2, id, 0f);
        return true;
    }

    private static boolean has(List<TrackDescription> tracks, int id) {
        for (TrackDescription t : tracks) if (t.id == id) return true;
        return false;
    }

    /** type 0 is a subtitle, 1 an audio track; it joins the track lists (at once when playing). */
    public synchronized boolean addSlave(int type, Uri uri, boolean select) {
        calls.add("addSlave " + type + " " + uri + " " + select);
        if (released) return false;
        slaves.add(type + " " + uri);
        slaveTracks.add(new Object[]{type, uri, select});
        if (opened) {
            TrackDescription t = addTrack(type == 0, uri, select);
            post(Event.ESAdded, type == 0 ? 2 : 0, t.id, 0f);
            if (select) post(Event.ESSelected, type == 0 ? 2 : 0, t.id, 0f);
        }
        return true;
    }

    // ---- recording ----
    /**
     * Starts recording into the directory (null stops). As libVLC does, the file is named
     * vlc-record-<date>-<name>.ts; it is made empty, since nothing is decoded here.
     */
    public synchronized boolean record(String directory) {
        calls.add("record " + directory);
        if (directory == null) {
            recordDirectory = null;
            return true;
        }
        if (!opened || state != PLAYING) return false;
        String stamp = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US).format(new Date());
        String name = media.getUri().getLastPathSegment();
        File file = new File(directory, "vlc-record-" + stamp + "-" + (name == null ? "stream" : name) + ".ts");
        try {
            if (!file.exists() && !file.createNewFile()) return false;
        } catch (IOException e) {
            return false;
        }
        recordings.add(file);
        recordDirectory = directory;
        return true;
    }

    // ---- video output ----
    /** displayManager stands for libVLC's util.DisplayManager, which the callers pass as null. */
    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
        calls.add("attachViews");
        // Only the layout is kept: displayManager, subtitles and textureView are ignored. In
        // libVLC, subtitles adds a surface for subtitles and textureView picks a TextureView over
        // a SurfaceView.
        attachedLayout = layout;
    }

    public void detachViews() {
        calls.add("detachViews");
        attachedLayout = null;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }
}
