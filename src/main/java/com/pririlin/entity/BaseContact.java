/*
 * Empty class with no fields or methods.
 */
package com.pririlin.entity;

public class BaseContact {
}
