/*
 * Empty class with no fields or methods.
 */
package com.pririlin.activity;

public class EnvironmentActivity$$Router$$ParamInjector {
}
