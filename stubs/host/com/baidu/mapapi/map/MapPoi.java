// Stand-in for the Baidu Map SDK's MapPoi (stubs/, not the real SDK): the stand-in map shows no POIs.
package com.baidu.mapapi.map;

/**
 * Unlike the SDK's MapPoi, this carries no name or position.
 */
public final class MapPoi {}
