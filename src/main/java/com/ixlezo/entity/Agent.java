/*
 * Two package-private string fields, name and phone, with no accessors or methods.
 */
package com.ixlezo.entity;

public class Agent {
    String name;
    String phone;
}
