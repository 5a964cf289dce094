/*
 * Maps a layout id and its inflated root to a data-binding class. Only the subtitle settings
 * layout is known here, and the root's tag picks the portrait or landscape binding.
 */
package com.evrevo.xtreamplayeranddownloader;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySubtitlesSettingsBindingImpl;
import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySubtitlesSettingsBindingLandImpl;

/**
 * The module's layout-to-binding map (what the data-binding compiler generates): the subtitle
 * style screen's layout, by the variant its root tag names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_subtitles_settings) {
            Object tag = view.getTag();
            // The two tags differ by resource folder: layout for the default and layout-land for
            // landscape. Any other tag, or none, throws rather than binding the wrong class.
            if ("layout/activity_subtitles_settings_0".equals(tag)) return new ActivitySubtitlesSettingsBindingImpl(component, view);
            if ("layout-land/activity_subtitles_settings_0".equals(tag)) return new ActivitySubtitlesSettingsBindingLandImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_subtitles_settings is invalid. Received: " + tag);
        }
        // Any other layout id gives null, meaning this mapper has no binding for it.
        return null;
    }
}
