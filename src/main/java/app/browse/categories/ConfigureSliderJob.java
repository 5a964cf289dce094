/*
 * Chooses the home slider's animation and reveals the two home rows when their lists have entries.
 * The stored homeSliderAnimation preference sets the animation in these cases: outside TV mode,
 * when the host is not a BaseActivity, and in TV mode on a device whose touchscreen value is not
 * Configuration.TOUCHSCREEN_NOTOUCH. Only a TV-mode BaseActivity that reports no touchscreen gets
 * a fading, auto-cycling slider. In every path the rows can only be made visible, never hidden.
 */
package app.browse.categories;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.media.util.BaseActivity;

import java.util.List;

public final class ConfigureSliderJob extends s5.i implements y5.p_2 {
    public final HomeFragment fragment;
    public final List firstList;
    public final List secondList;

    public ConfigureSliderJob(HomeFragment homeFragment, List list, List list2, q5.d_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
        this.firstList = list;
        this.secondList = list2;
    }

    @Override
    public final q5.d_2 create(Object obj, q5.d_2 continuation) {
        return new ConfigureSliderJob(this.fragment, this.firstList, this.secondList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigureSliderJob) create((H5.v_2) obj, (q5.d_2) obj2))
            .invokeSuspend(n5.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        HomeFragment homeFragment = this.fragment;
        FragmentActivity activity = homeFragment.getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;

        // A host that is not a BaseActivity, including a null activity, is treated as not in TV
        // mode.
        if (baseActivity == null || !baseActivity.isTvMode()) {
            // The stored int indexes b4.b_2.values() and defaults to 19. A stored value outside
            // that array's bounds throws ArrayIndexOutOfBoundsException.
            homeFragment.getBinding().slider.setSliderTransformAnimation(b4.b_2.values()[
                    homeFragment.getPrefs().sharedPreferences.getInt("homeSliderAnimation", 19)
                    ]);
            // An empty list leaves its row at whatever visibility it already had.
            if (!this.firstList.isEmpty()) {
                homeFragment.getBinding().firstRow.setVisibility(View.VISIBLE);
            }
            if (!this.secondList.isEmpty()) {
                homeFragment.getBinding().secondRow.setVisibility(View.VISIBLE);
            }
            return n5.j_2.a;
        }

        FragmentActivity activity2 = homeFragment.getActivity();
        // The activity is fetched again. If it is null now, the preference-based setup below is
        // used.
        h.p_2 hostActivity = activity2 instanceof BaseActivity ? (BaseActivity) activity2 : null;

        // Devices without a touchscreen get an auto-cycling fading slider
        if (hostActivity == null || hostActivity.getResources().getConfiguration().touchscreen != 1) {
            homeFragment.getBinding().slider.setSliderTransformAnimation(b4.b_2.values()[
                    homeFragment.getPrefs().sharedPreferences.getInt("homeSliderAnimation", 19)
                    ]);
            if (!this.firstList.isEmpty()) {
                homeFragment.getBinding().firstRow.setVisibility(View.VISIBLE);
            }
            if (!this.secondList.isEmpty()) {
                homeFragment.getBinding().secondRow.setVisibility(View.VISIBLE);
            }
            return n5.j_2.a;
        }

        // Reached only when touchscreen equals Configuration.TOUCHSCREEN_NOTOUCH (1). Here the
        // stored animation preference is ignored, and the slider cycles on its own with a
        // 20-second scroll time.
        homeFragment.getBinding().slider.setSliderTransformAnimation(b4.b_2.FADETRANSFORMATION);
        homeFragment.getBinding().slider.setAutoCycle(true);
        homeFragment.getBinding().slider.setScrollTimeInSec(20);
        homeFragment.getBinding().slider.e();

        if (!this.firstList.isEmpty()) {
            homeFragment.getBinding().firstRow.setVisibility(View.VISIBLE);
        }
        if (!this.secondList.isEmpty()) {
            homeFragment.getBinding().secondRow.setVisibility(View.VISIBLE);
        }

        return n5.j_2.a;
    }
}
