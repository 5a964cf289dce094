// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served from
// Maven Central): the per-app component the binding adapters may come from; none here.
package androidx.databinding;

public interface DataBindingComponent {
}
