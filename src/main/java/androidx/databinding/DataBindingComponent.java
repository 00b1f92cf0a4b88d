package androidx.databinding;

/**
 * Generated component of the instance binding adapters; the app's adapters are all static, so it
 * has no members.
 */
public interface DataBindingComponent {
}
