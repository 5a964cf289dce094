// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (data-binding runtime, not
// served from Maven Central): android:checked, set only when it changes.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
}
