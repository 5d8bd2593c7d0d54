package androidx.databinding;

/**
 * What the data binding compiler would generate for the app: the component interface that
 * carries binding adapters. The app declares no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
