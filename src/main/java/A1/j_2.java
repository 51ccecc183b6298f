/*
 * Instances are passed as the holder argument when a sample reader reads a sample.
 */
package A1;

/** Holds a reader's state: a position and whether it is set. */
public final class j_2 {
  public j_2(int position, boolean set) {}
}
