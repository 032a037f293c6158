package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for this app. It has no members
 * because the app declares no instance (non-static) binding adapters.
 */
public interface DataBindingComponent {
}
