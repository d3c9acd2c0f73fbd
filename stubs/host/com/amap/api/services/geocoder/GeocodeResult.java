// Stand-in for the AMap search SDK's GeocodeResult (stubs/, not the real SDK): the stand-in makes no forward geocodes.
package com.amap.api.services.geocoder;

public class GeocodeResult {}
