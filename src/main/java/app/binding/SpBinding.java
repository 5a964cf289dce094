package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.evrevo.xtreamplayeranddownloader.R;

import androidx.viewbinding.ViewBinding;

/** Binding of the launch screen's layout, which holds no views of its own. */
public final class SpBinding implements ViewBinding {
   public final View rootView;

   private SpBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   public static SpBinding inflate(LayoutInflater inflater) {
      return new SpBinding(inflater.inflate(R.layout.activity_sp, null, false));
   }
}
