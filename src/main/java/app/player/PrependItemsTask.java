/*
 * Coroutine body that inserts an earlier page of channels at the top of the TV player's list
 * without moving the rows the user sees. It records the first visible row and that row's pixel
 * offset. It then builds a new list with the new items in front of the adapter's current ones,
 * swaps that list in, and scrolls so the same row sits at the same offset. Finally it stores the
 * remaining previous count and clears loadingPrevious.
 */
package app.player;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.ArrayList;

public final class PrependItemsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVPlayerLayout1Activity activity;
    public final int count;
    public final int end;
    public final ArrayList items;

    public PrependItemsTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, ArrayList arrayList, int count, int end, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
        this.items = arrayList;
        this.count = count;
        this.end = end;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrependItemsTask(this.activity, this.items, this.count, this.end, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrependItemsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = this.activity.getBinding().channelList.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // Without a LinearLayoutManager, both the position and the offset fall back to 0 and no
        // scroll is done.
        int findFirstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
        // How far that row sits from the list's top edge, so it stays there after the shift.
        android.view.View firstVisible = linearLayoutManager != null ? linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition) : null;
        int firstVisibleTop = firstVisible != null ? firstVisible.getTop() - linearLayoutManager.getPaddingTop() : 0;
        // A new list is built from a copy, so the adapter's current list is not changed in place
        // before updateList.
        ArrayList updated = new ArrayList<>(this.activity.pagingAdapter.items);
        updated.addAll(0, this.items);
        // The animator is set to null and is not restored here, so later changes to this list also
        // run without animation.
        this.activity.getBinding().channelList.setItemAnimator(null);
        this.activity.pagingAdapter.updateList(updated, false);
        if (linearLayoutManager != null) {
            // Shifts the position by the number of inserted items. For example, with row 3 first
            // visible at 12 px, prepending 20 items scrolls to row 23 at offset 12, so the same
            // row stays in place.
            linearLayoutManager.scrollToPositionWithOffset(this.items.size() + findFirstVisibleItemPosition, firstVisibleTop);
        }
        this.activity.getBinding().channelList.postDelayed(new FocusRunnable(this.activity, 5), 100);
        TVPlayerLayout1Activity tVPlayerLayout1Activity = this.activity;
        // previousCount takes count, and hasPrevious is true only when count is above 0. For
        // example, a count of 0 marks that there is no earlier page.
        tVPlayerLayout1Activity.hasPrevious = (tVPlayerLayout1Activity.previousCount = this.count) > 0;
        TVPlayerLayout1Activity tVPlayerLayout1Activity2 = this.activity;
        tVPlayerLayout1Activity2.loadingPrevious = false;
        return Unit.INSTANCE;
    }
}
