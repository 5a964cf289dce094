// Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, not served from Maven
// Central): the default component and the layout-to-binding lookup through the module's mapper.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        if (mapper == null) {
            try {
                String name = root.getContext().getPackageName() + ".DataBinderMapperImpl";
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No DataBinderMapperImpl for " + root.getContext().getPackageName(), e);
            }
        }
        return mapper.getDataBinder(component, root, layoutId);
    }
}
