// Replacement in stubs/ for the route table chenenyu Router generates from @Route (not the real library).
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;

import java.util.Map;

/** The paths the code routes to; a class not in the build is skipped. */
public class AppRouteTable implements RouteTable {
    private static final String[][] ROUTES = {
            {"router/find/city_trend", "com.galnero.trend.CityOneActivity"},
            {"router/city_one", "cn.ixrelia.creprice.trend.activity.CityOneActivity"},
            {"router/region", "cn.ixrelia.creprice.trend.activity.RegionActivity"},
            {"router/town", "cn.ixrelia.creprice.trend.activity.TownActivity"},
    };

    @Override
    public void handle(Map<String, Class<?>> map) {
        for (String[] route : ROUTES) {
            try {
                // Missing classes are skipped; a generated table names them directly and would not
                // compile.
                map.put(route[0], Class.forName(route[1]));
            } catch (ClassNotFoundException e) {
                // not in the build
            }
        }
    }
}
