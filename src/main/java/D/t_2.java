/*
 * Single-constant enum, so every result reports the same value, UNKNOWN.
 */
package D;

/** A state a capture result reports. */
public enum t_2 {
  UNKNOWN
}
