/*
 * Empty class with no fields or methods beyond those inherited from Object.
 */
package com.aldelix.lib.choose.entity;

public class BaseContact {
}
