/*
 * Deferred scroll that moves a LinearLayoutManager to a base index plus the size of newItems.
 */
package app.player;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public final class ScrollRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final ArrayList newItems;
    public final int offset;
    public final int position;

    public ScrollRunnable(LinearLayoutManager linearLayoutManager, int offset, ArrayList arrayList, int position) {
        this.layoutManager = linearLayoutManager;
        this.offset = offset;
        this.newItems = arrayList;
        this.position = position;
    }

    @Override
    public final void run() {
        int offset = this.offset;
        ArrayList arrayList = this.newItems;
        int position = this.position;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            // The field named offset is the base index and position is the pixel offset. For
            // example, offset 3 with 20 new items and position 12 scrolls to index 23, 12 px from
            // the top. Exceptions are caught and ignored, and a null manager makes the run do
            // nothing.
            linearLayoutManager.scrollToPositionWithOffset(offset + arrayList.size(), position);
        } catch (Exception e) {
        }
    }
}
