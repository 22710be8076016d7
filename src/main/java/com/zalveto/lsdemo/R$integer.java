/*
 * Holds a single integer resource identifier, animation_default_duration, as an int constant. The
 * value is the identifier, not the duration itself.
 */
package com.zalveto.lsdemo;

public final class R$integer {
    public static final int animation_default_duration = 2131230720;
}
