// Stand-in for libVLC (org.videolan.libvlc.interfaces.IVLCVout): the video output of a
// MediaPlayer stand-in; views count as attached between attachViews and detachViews.
package org.videolan.libvlc.interfaces;

public interface IVLCVout {
    boolean areViewsAttached();
}
