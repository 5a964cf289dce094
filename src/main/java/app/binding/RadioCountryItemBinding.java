/*
 * Binds a radio country row. inflate inflates item_radio_country, adds it to the parent only when
 * asked, and passes it to bind. bind finds three required children and throws NullPointerException
 * naming the first one missing, and it casts the root, so the row's root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

/** Typed references for R.layout.item_radio_country (a country row of the radio screen). */
public final class RadioCountryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rowView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private RadioCountryItemBinding(@NonNull LinearLayout rowView, @NonNull LinearLayout container,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rowView = rowView;
    this.container = container;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rowView;
  }

  @NonNull
  public static RadioCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build layout params from
    // the root's layout_ attributes, and attaching is then done by hand. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_radio_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCountryItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id currently being looked up, and break leaves the block with it set, so the
    // exception below names the missing view. For example, with container and tv_count found but
    // tv_name absent, id is R.id.tv_name and the message ends with its full resource name in the
    // form package:id/tv_name.
    missingId: {
      id = R.id.container;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RadioCountryItemBinding((LinearLayout) rootView, container, tvCount, tvName);
    }
    // This local and the block label share a name but not a namespace, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
