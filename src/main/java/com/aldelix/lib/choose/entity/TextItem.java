/*
 * Name and value pair that HaItem.readFromXml builds from each item element.
 */
package com.aldelix.lib.choose.entity;

import java.io.Serializable;

public class TextItem implements Serializable {
    private static final long serialVersionUID = -5652235510583247777L;

    public String name = null;//项目名称
    public String value = null;//项目值


}
