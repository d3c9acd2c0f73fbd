// Replacement in stubs/ for chenenyu Router's RouteTable (not the real library).
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> map);
}
