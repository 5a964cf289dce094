/*
 * Copies subtitle preferences from a PrefsX into the subtitle settings views whenever a rebind
 * runs; nothing here feeds view edits back. setPrefsX and invalidateAll set bits in the shared
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings then takes and clears
 * those bits, reads the six PrefsX values and sets progress, checked states and visibility. Views
 * are located once, in the constructor, through a fixed slot map.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrevo.xtreamplayeranddownloader.R;

public class ActivitySubtitlesSettingsBindingLandImpl extends ActivitySubtitlesSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are assigned slots 10 to 17. Slots 0 to 9 are the root
        // and the nine views whose tags get cleared below.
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
     * Slot 0, the root LinearLayout, is held so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubtitlesSettingsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One pass of mapBindings over the tree fills 18 slots, which the private constructor then
        // casts to view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySubtitlesSettingsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no Observable objects are watched. Each slot must line up with
        // its field; for example, slot 4 is switchBackgroundColor and slot 9 is rvShadowColor.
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
        // Clears the binding tags that mapBindings used to find these views, so the View tags
        // become free for other uses.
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
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules an initial full pass, so defaults appear even when no PrefsX is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2, which executeBindings handles like bit 0x1, so the next pass
                // refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any set bit, which covers the time from construction until the first
        // executeBindings.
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
        // Accepts only id 1, casting the object to PrefsX; any other id leaves the binding
        // untouched and returns false.
        if (1 == variableId) {
            setPrefsX((com.evrevo.xtreamplayeranddownloader.PrefsX) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Saves the reference and marks bit 0x1; the views are updated in the later rebind pass, not
     * here.
     */
    public void setPrefsX(@Nullable com.evrevo.xtreamplayeranddownloader.PrefsX PrefsX) {
        this.mPrefsX = PrefsX;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the property with id 1 changed.
        notifyPropertyChanged(1);
        // Calls the superclass requestRebind directly, which schedules executeBindings.
        super.requestRebind();
    }

    /**
     * Returns false because nothing is observed, so field changes never schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags while holding the lock, so bits set by a concurrent
        // setter trigger a new pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fallbacks for a null prefsX: the seek bars get 0, and the switches and visibility flags
        // get false.
        int androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeFontSize = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeBackgroundOpacity = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground = false;
        int androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeOpacity = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrefsXSubtitlesBold = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableShadow = false;
        com.evrevo.xtreamplayeranddownloader.PrefsX prefsX = mPrefsX;
        int visibilityBooleanBgLayoutViewVISIBLEViewGONE = 0;
        int visibilityBooleanRvShadowColorViewVISIBLEViewGONE = 0;

        // Either bit 0x1 or bit 0x2 leads to reading all six values; there is no per-field dirty
        // tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass, so the visibility choice and the view
                // updates below share the same values.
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



                // A true EnableBackground yields View.VISIBLE (0) for the background controls, and
                // false yields View.GONE (8), which also removes their space in the layout.
                if(androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground) {
                         dirtyFlags |= 0x8L;
                }
                else {
                         dirtyFlags |= 0x4L;
                }


                        // read androidxDatabindingViewDataBindingSafeUnboxPrefsX.EnableBackground ? View.VISIBLE : View.GONE
                        visibilityBooleanBgLayoutViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPrefsXEnableBackground) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



            // The shadow list's visibility comes from EnableShadow in the same way.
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
        // Applies every value in one block. For example, with EnableShadow false and SubtitlesBold
        // true, rvShadowColor is hidden, switchShadowColor is off and switchBold is on.
        if ((dirtyFlags & 0x3L) != 0) {

            // The background opacity label, its seek bar and rvBackgroundColor share one
            // visibility, so they always appear or disappear together.
            this.backgroundOpacityLabel.setVisibility(visibilityBooleanBgLayoutViewVISIBLEViewGONE);
            this.backgroundOpacitySeekBar.setVisibility(visibilityBooleanBgLayoutViewVISIBLEViewGONE);
            // The adapter calls setProgress only when the value differs from the bar's current
            // progress, and SeekBar clamps values outside its range.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.backgroundOpacitySeekBar, androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeBackgroundOpacity);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.fontSizeSeekBar, androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeFontSize);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.opacitySeekBar, androidxDatabindingViewDataBindingSafeUnboxPrefsXFreetypeOpacity);
            this.rvBackgroundColor.setVisibility(visibilityBooleanBgLayoutViewVISIBLEViewGONE);
            // rvShadowColor is the only view whose visibility depends on EnableShadow.
            this.rvShadowColor.setVisibility(visibilityBooleanRvShadowColorViewVISIBLEViewGONE);
            // The adapter changes a switch only when its checked state differs, so an unchanged
            // switch triggers no change listener.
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
