// Replacement in stubs/ for chenenyu Router's ParamInjector (not the real library).
package com.chenenyu.router.template;

/** Generated per target class as <Class>$$Router$$ParamInjector: copies the intent extras into its fields. */
public interface ParamInjector {
    void inject(Object obj);
}
