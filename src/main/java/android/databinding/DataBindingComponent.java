package android.databinding;

/**
 * Hands binding classes the objects behind instance binding adapters, one getter per adapter
 * class. Every adapter the app's bindings call is a static method, so there is nothing to get.
 */
public interface DataBindingComponent {
}
