/*
 * Indexed lookup of c0_2 entries, with a count and an index test.
 */
package D;

/** Gives entries by index. */
public interface b0_2 {
  c0_2 C(int index);

  int a();

  boolean i(int index);
}
