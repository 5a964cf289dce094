/*
 * Holds resumption state for HomeFragment.loadSliderItems. On resume it stores the incoming
 * result, sets the sign bit of flags, and calls that method again with null and itself.
 */
package app.browse.categories;

import com.evrevo.xtreamplayeranddownloader.database.MovieStream;

import java.util.ArrayList;
import java.util.Iterator;

public final class SliderContinuation extends s5.c_2 {
    /**
     * currentOwner, list, iterator and movie are not read or written in this file.
     */
    public HomeFragment currentOwner;
    public int flags;
    public ArrayList list;
    public Iterator iterator;
    public MovieStream movie;
    public final HomeFragment owner;
    public Object result;

    public SliderContinuation(HomeFragment homeFragment, s5.c_2 continuation) {
        super(continuation);
        this.owner = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps every lower bit of flags as
        // it was.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadSliderItems(null, this);
    }
}
