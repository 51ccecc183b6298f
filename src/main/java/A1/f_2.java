/*
 * Constructed from an int size; instances expose no fields or methods to read back.
 */
package A1;

/** A byte buffer of a given starting size. */
public final class f_2 {
  public f_2(int size) {}
}
