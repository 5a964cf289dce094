// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served from Maven
// Central): maps an inflated layout to its generated binding. The app's module provides one as
// <package>.DataBinderMapperImpl, as the data-binding compiler generates it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
