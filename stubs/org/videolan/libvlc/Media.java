// Stand-in for libVLC (org.videolan.libvlc.Media): a media is an address and its options. Nothing
// is opened or decoded: what the address holds (length, video size, audio and subtitle tracks) is
// what a test described with Media.describe(address); an undescribed address is a live stream
// (length 0) of 1280x720 with one audio track. The options ":sub-file=<path>" and
// ":input-slave=<path>" add a subtitle and an audio track, as in libVLC.
package org.videolan.libvlc;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Media {

    /** What an address holds, as a test describes it. */
    public static final class Info {
        /** Milliseconds; 0 is a live stream, which never ends by itself. */
        public long length;
        public int width = 1280;
        public int height = 720;
        public final List<String> audio = new ArrayList<>(Collections.singletonList("Track 1"));
        public final List<String> subtitles = new ArrayList<>();
    }

    /** Descriptions by address (the string given to Media, or its file:// form for a path). */
    public static final Map<String, Info> INFOS = new ConcurrentHashMap<>();

    public static Info describe(String address) {
        return INFOS.computeIfAbsent(address, k -> new Info());
    }

    /** A video track of the current media: only its size is kept. */
    public static class VideoTrack {
        public final int width;
        public final int height;

        VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final LibVLC libVLC;
    private final Uri uri;
    public final List<String> options = Collections.synchronizedList(new ArrayList<>());
    final long length;
    final int width;
    final int height;
    final List<String> audio = Collections.synchronizedList(new ArrayList<>());
    final List<String> subtitles = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean released;

    public Media(LibVLC libVLC, String path) {
        this(libVLC, Uri.fromFile(new File(path)), path);
    }

    public Media(LibVLC libVLC, Uri uri) {
        this(libVLC, uri, uri.toString());
    }

    private Media(LibVLC libVLC, Uri uri, String given) {
        this.libVLC = libVLC;
        this.uri = uri;
        Info info = INFOS.get(given);
        if (info == null) info = INFOS.get(uri.toString());
        if (info == null) info = new Info();
        length = info.length;
        width = info.width;
        height = info.height;
        audio.addAll(info.audio);
        subtitles.addAll(info.subtitles);
    }

    public Uri getUri() {
        return uri;
    }

    public void addOption(String option) {
        options.add(option);
        if (option.startsWith(":sub-file=")) subtitles.add(new File(option.substring(10)).getName());
        else if (option.startsWith(":input-slave=")) audio.add(new File(option.substring(13)).getName());
    }

    /** The player keeps its own reference, so releasing the caller's handle changes nothing. */
    public void release() {
        released = true;
    }
}
