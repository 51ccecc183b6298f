/*
 * Single-constant enum; no state other than UNKNOWN can be reported.
 */
package D;

/** A state a capture result reports. */
public enum u_2 {
  UNKNOWN
}
