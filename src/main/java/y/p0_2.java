/*
 * Gives conversion code the reader's size; close releases nothing.
 */
package y;

/** Wraps an image reader. */
public final class p0_2 {
  public final D2.a_2 reader;

  public p0_2(D2.a_2 reader) {
    this.reader = reader;
  }

  /** The reader holds nothing outside the heap, so this releases nothing. */
  public void close() {}
}
