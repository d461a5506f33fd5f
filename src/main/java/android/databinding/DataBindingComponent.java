package android.databinding;

/**
 * The app's binding component, as the data binding compiler would generate it: the app's layouts
 * use no binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
