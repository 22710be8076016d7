/*
 * Applies a fixed offset and a small polar correction to a latitude and longitude pair.
 */
package com.zalveto.lsdemo.util;

public class CoordTransform {


    public static double[] coordinateOffset(double latitude, double longitude) {
        double[] coordinateOffset = new double[2];
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        // The result is {latitude, longitude}; because the sin and cos corrections are tiny, it is
        // roughly (latitude - 0.006, longitude - 0.0065).
        coordinateOffset[0] = z * Math.sin(theta);
        coordinateOffset[1] = z * Math.cos(theta);
        return coordinateOffset;
    }
    
}
