// Replacement in stubs/ for the androidx data-binding runtime's DataBindingComponent (not the real library).
package androidx.databinding;

public interface DataBindingComponent {
}
