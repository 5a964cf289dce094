// Stand-in for the smarteist auto image slider library (com.smarteist.autoimageslider, not served):
// a ViewPager over the adapter's pages; auto-cycling moves one page every scroll time.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Hosts a ViewPager; while autoCycle holds, a main-looper runnable moves one page every
 * scrollTimeInSec seconds, wrapping to the first.
 */
public class SliderView extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private SliderAnimations animation;
    private boolean autoCycle;
    private int scrollTimeInSec = 2;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            if (autoCycle) handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) { this(context, null); }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    public SliderViewAdapter<?> getSliderAdapter() { return adapter; }
    public int getCurrentPagePosition() { return pager.getCurrentItem(); }
    /**
     * Only stored here; the library also applies the animation to the pager as a page transformer.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) { this.animation = animation; }
    public SliderAnimations getSliderTransformAnimation() { return animation; }
    public void setAutoCycle(boolean autoCycle) { this.autoCycle = autoCycle; }
    public boolean isAutoCycle() { return autoCycle; }
    public void setScrollTimeInSec(int seconds) { scrollTimeInSec = seconds; }
    /** The page indicator's margins (the stand-in draws no indicator). */
    public void setIndicatorMargins(int left, int top, int right, int bottom) { }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        autoCycle = true;
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(cycle);
    }
}
