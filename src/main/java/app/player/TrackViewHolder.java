/*
 * Recycler view holder whose item view is the root layout of a DrawerBinding, which it keeps so
 * that the bound views can be reached later.
 */
package app.player;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DrawerBinding;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
   public final DrawerBinding binding;

   public TrackViewHolder(DrawerBinding drawerBinding) {
      super((LinearLayout)drawerBinding.rootLayout);
      this.binding = drawerBinding;
   }
}
