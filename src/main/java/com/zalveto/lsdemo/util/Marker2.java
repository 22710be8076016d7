/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zalveto.lsdemo.util;

public class Marker2 {
}
