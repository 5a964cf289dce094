/*
 * Pushes the values of a PrefsX into the subtitle settings views, one way only: no shown code
 * writes view changes back into PrefsX. setPrefsX and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. The later executeBindings pass snapshots and clears those bits, reads six
 * PrefsX values, and sets seek bar progress, switch states and the visibility of the background
 * and shadow controls. mDirtyFlags is shared between the setters and that pass and is touched only
 * under the instance lock.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrevo.xtreamplayeranddownloader.R;

public class ActivitySubtitlesSettingsBindingImpl extends ActivitySubtitlesSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 10 to 17 of the bindings
        // array. Slots 0 to 9 hold the root and the nine views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.backgroundImageView, 12);
        sViewsWithIds.put(R.id.bg_layout, 13);
        sViewsWithIds.put(R.id.subtitleTextPreview, 14);
        sViewsWithIds.put(R.id.rv_text_color, 15);
        sViewsWithIds.put(R.id.fontSizeLabel, 16);
        sViewsWithIds.put(R.id.opacityLabel, 17);
    }
    /**
     * Root LinearLayout, taken from slot 0. It is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubtitlesSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 18-slot array before the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySubtitlesSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no Observable objects are tracked. Each slot is then cast
        // to its view type, and the order must match the slot map: for example, slot 1 is
        // switchBold and slot 2 is fontSizeSeekBar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.SeekBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // mapBindings found these views by their binding tags; clearing each tag leaves the View
        // tag free for other code.
        this.backgroundOpacityLabel.setTag(null);
        this.backgroundOpacitySeekBar.setTag(null);
        this.fontSizeSeekBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.opacitySeekBar.setTag(null);
        this.rvBackgroundColor.setTag(null);
        this.rvShadowColor.setTag(null);
        this.switchBackgroundColor.setTag(null);
        this.switchBold.setTag(null);
        this.switchShadowColor.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Forces a complete first pass, so the views show either defaults or PrefsX values even if
        // setPrefsX is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is treated by executeBindings the same as a PrefsX change, so every view
                // is refreshed on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so this stays true from construction until executeBindings first
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setPrefsX; any other id returns false and
        // changes nothing. The cast throws if a non-PrefsX object arrives under id 1.
        if (1 == variableId) {
            setPrefsX((com.evrevo.xtreamplayeranddownloader.PrefsX) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference and sets bit 0x1. The views change later, when the rebind runs, not
     * inside this call.
     */
    public void setPrefsX(@Nullable com.evrevo.xtreamplayeranddownloader.PrefsX PrefsX) {
        this.mPrefsX = PrefsX;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own properties that the variable under id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock. A setPrefsX that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when prefsX is null: 0 for the three ints and false for the three flags.
        int androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeFontSize = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeBackgroundOpacity = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground = false;
        int androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeOpacity = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrefsXSubtitlesBold = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableShadow = false;
        com.evrevo.xtreamplayeranddownloader.PrefsX prefsX = mPrefsX;
        int visibilityBooleanBgLayoutViewVISIBLEViewGONE = 0;
        int visibilityBooleanRvShadowColorViewVISIBLEViewGONE = 0;

        // Bit 0x1 (from setPrefsX) or bit 0x2 (from invalidateAll) causes every value to be
        // re-read; no per-value tracking exists.
        if ((dirtyFlags & 0x3L) != 0) {



                if (prefsX != null) {
                    // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.FreetypeFontSize
                    androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeFontSize = prefsX.getFreetypeFontSize();
                    // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.FreetypeBackgroundOpacity
                    androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeBackgroundOpacity = prefsX.getFreetypeBackgroundOpacity();
                    // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.EnableBackground
                    androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground = prefsX.getEnableBackground();
                    // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.FreetypeOpacity
                    androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeOpacity = prefsX.getFreetypeOpacity();
                    // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.SubtitlesBold
                    androidxDatabindingViewDataBindingSafeUnboxPrefsXSubtitlesBold = prefsX.getSubtitlesBold();
                    // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.EnableShadow
                    androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableShadow = prefsX.getEnableShadow();
                }



                // Background visibility follows EnableBackground: true gives View.VISIBLE (0), and
                // false gives View.GONE (8), which hides the view without keeping its space.
                if(androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground) {
                         dirtyFlags |= 0x8L;
                }
                else {
                         dirtyFlags |= 0x4L;
                }


                        // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.EnableBackground ? View.VISIBLE : View.GONE
                        visibilityBooleanBgLayoutViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



            // The shadow colour list's visibility follows EnableShadow in the same way.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableShadow) {
                         dirtyFlags |= 0x20L;
                }
                else {
                         dirtyFlags |= 0x10L;
                }
            }

                // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.EnableShadow ? View.VISIBLE : View.GONE
                visibilityBooleanRvShadowColorViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableShadow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes all views together. With a null prefsX, every seek bar goes to 0, every switch
        // turns off, and the background and shadow controls are hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            // One flag drives three views: with EnableBackground true, the opacity label, its seek
            // bar and rvBackgroundColor all show, while rvShadowColor depends on EnableShadow
            // alone.
            this.backgroundOpacityLabel.setVisibility(visibilityBooleanBgLayoutViewVISIBLEViewGONE);
            this.backgroundOpacitySeekBar.setVisibility(visibilityBooleanBgLayoutViewVISIBLEViewGONE);
            // The adapter skips the call when the bar already holds the value, and SeekBar clamps
            // out-of-range progress; for example, 150 on a bar with max 100 shows 100.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.backgroundOpacitySeekBar, androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeBackgroundOpacity);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.fontSizeSeekBar, androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeFontSize);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.opacitySeekBar, androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeOpacity);
            this.rvBackgroundColor.setVisibility(visibilityBooleanBgLayoutViewVISIBLEViewGONE);
            this.rvShadowColor.setVisibility(visibilityBooleanRvShadowColorViewVISIBLEViewGONE);
            // The adapter only calls setChecked when a switch's state differs, so an unchanged
            // switch fires no change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBackgroundColor, androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBold, androidxDatabindingViewDataBindingSafeUnboxPrefsXSubtitlesBold);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchShadowColor, androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableShadow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prefsX
        flag 1 (0x2L): null
        flag 2 (0x4L): prefsX.EnableBackground ? View.VISIBLE : View.GONE
        flag 3 (0x8L): prefsX.EnableBackground ? View.VISIBLE : View.GONE
        flag 4 (0x10L): prefsX.EnableShadow ? View.VISIBLE : View.GONE
        flag 5 (0x20L): prefsX.EnableShadow ? View.VISIBLE : View.GONE
    flag mapping end*/
}
