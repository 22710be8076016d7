package com.zalveto.lsdemo.util;

/** The same press feedback as FirstTouchListener. */
public class SecondTouchListener extends FirstTouchListener {
}
