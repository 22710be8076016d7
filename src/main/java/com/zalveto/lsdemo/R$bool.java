/*
 * Holds a single bool resource identifier, pickerview_customTextSize, as an int constant.
 */
package com.zalveto.lsdemo;

public final class R$bool {
    public static final int pickerview_customTextSize = 2131034112;
}
