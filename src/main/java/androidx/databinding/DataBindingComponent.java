package androidx.databinding;

/** The binding adapters' component; the layouts here bind through static adapters only. */
public interface DataBindingComponent {
}
