package androidx.databinding;

/** Generated form: the app declares no instance binding adapters, so the component has no getters. */
public interface DataBindingComponent {
}
