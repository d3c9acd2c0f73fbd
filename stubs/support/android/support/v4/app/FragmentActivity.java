// Compile-time stand-in (stubs/, not the support library): Glide 3.7.0's Glide.with(...) overloads name
// this support-library type; the app itself uses androidx and never passes one.
package android.support.v4.app;

/**
 * Empty here, unlike the support library's FragmentActivity, which manages fragments.
 */
public class FragmentActivity extends android.app.Activity {
}
