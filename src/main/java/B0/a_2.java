/*
 * Pairs an object with an int kind; only the object is kept, readable as o.
 */
package B0;

/** A value of a given kind. */
public final class a_2 {
  public final Object o;

  public a_2(int kind, Object o) {
    this.o = o;
  }
}
