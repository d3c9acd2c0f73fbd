package com.galnero.activity;

/**
 * This class has no members, so no parameters are injected.
 */
public class NewsActivity$$Router$$ParamInjector {

    
}
