/*
 * Holds one constant, DEFAULT, so Theme has a single possible value.
 */
package net.sourceforge.lanvotro;

/** A presentation parameter that StateHolder keeps. */
public enum Theme {
  DEFAULT
}
