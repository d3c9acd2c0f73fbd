/*
 * Parameter injector for NewsActivity; inject leaves the passed object unchanged.
 */
package com.galnero.activity;

public class NewsActivity$$Router$$ParamInjector implements com.chenenyu.router.template.ParamInjector {

    @Override
    public void inject(Object obj) {
    }
}
