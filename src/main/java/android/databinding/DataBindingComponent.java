package android.databinding;

/**
 * The component data binding generates for a build: it holds the instances of binding adapters
 * declared as instance methods. The layouts of this app bind no such adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
