package androidx.databinding;

/**
 * The binding adapters with instances that bindings get, as Android's build generates it: the
 * app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
