/*
 * Single-constant enum; the empty capture result in the tests reports UNKNOWN here.
 */
package D;

/** A state a capture result reports. */
public enum s_2 {
  UNKNOWN
}
