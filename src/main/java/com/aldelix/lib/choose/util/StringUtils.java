/*
 * Provides two string helpers: concat appends each argument's string form in order, and join
 * combines a list of strings with a delimiter.
 */
package com.aldelix.lib.choose.util;

import java.util.List;

public class StringUtils {
    @SafeVarargs
	public static <T> String concat(T... args) {
        StringBuilder sb = new StringBuilder();
        for(T str:args) {
            sb.append(str);
        }
        return sb.toString();
    }
    
    /**
     * Lists with two or more elements append the delimiter after every element; a single-element
     * list returns that element unchanged.
     */
    public static String join(List<String> elements, String delimiter) {
    	StringBuilder sb = new StringBuilder();
    	if(elements.size() > 1) {
    		for(String ele:elements) {
	    		sb.append(ele).append(delimiter);
	    	}
	    	return sb.toString();
    	}
    	else {
    		return elements.get(0);
    	}
    }
}
