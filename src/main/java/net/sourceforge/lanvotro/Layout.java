/*
 * Declares DEFAULT as its only constant, so no other value exists.
 */
package net.sourceforge.lanvotro;

/** A presentation parameter that StateHolder keeps. */
public enum Layout {
  DEFAULT
}
