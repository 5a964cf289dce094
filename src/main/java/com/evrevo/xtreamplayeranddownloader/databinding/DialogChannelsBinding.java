/*
 * Binds the channel-list dialog by looking up four views and exposing each one under several field
 * names, so code written against either naming reaches the same objects. The aliases are set only
 * in the constructor and never change. A lookup that finds nothing leaves that view and all its
 * aliases null.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/**
 * The live players' channel list (dialog_channels): a top bar (the ad container) with its close or
 * menu icon, the category list and the channel list. The layout-2 overlay (ChannelListFragment2)
 * and its jobs name the same views contentView/adContainer, shareIcon, categoryList/categoryRecycler
 * and channelList/channelRecycler/recyclerView/titleText.
 */
public final class DialogChannelsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final FrameLayout adContainer;
   public final ImageView btnClose;
   public final RecyclerView rvCats;
   public final RecyclerView rvChannels;
   public final FrameLayout contentView;
   public final ImageView shareIcon;
   public final RecyclerView categoryList;
   public final RecyclerView channelList;
   public final RecyclerView categoryRecycler;
   public final RecyclerView channelRecycler;
   public final RecyclerView recyclerView;
   public final RecyclerView titleText;

   /**
    * Public, so a binding can also wrap views a caller supplies; every alias is filled from these
    * same four arguments.
    */
   public DialogChannelsBinding(LinearLayout rootView, FrameLayout adContainer, ImageView btnClose,
         RecyclerView rvCats, RecyclerView rvChannels) {
      this.rootView = rootView;
      this.adContainer = adContainer;
      this.btnClose = btnClose;
      this.rvCats = rvCats;
      this.rvChannels = rvChannels;
      this.contentView = adContainer;
      this.shareIcon = btnClose;
      this.categoryList = rvCats;
      this.channelList = rvChannels;
      this.categoryRecycler = rvCats;
      this.channelRecycler = rvChannels;
      this.recyclerView = rvChannels;
      this.titleText = rvChannels;
   }

   public static DialogChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so the add below happens only when asked; attachToParent true
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_channels, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // The root must be a LinearLayout or the cast throws; the four lookups are passed by
      // position, so their order must match the constructor's parameters.
      return new DialogChannelsBinding((LinearLayout) root, root.findViewById(R.id.vion_utils_deviceshare),
            root.findViewById(R.id.vion_detailsview_fragment), root.findViewById(R.id.vion_showmore_rv),
            root.findViewById(R.id.vion_showmore_tv_title));
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
