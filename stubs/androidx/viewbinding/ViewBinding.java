// Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view-binding runtime,
// not served from Maven Central): the type every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
