package androidx.databinding;

/**
 * The app's binding component (the form the data-binding processor generates): the app's binding
 * adapters are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
