/*
 * Subtitle parser made from int flags; the tests expect the factory to give it for
 * application/pgs.
 */
package F1;

public final class b_2 implements C1.m_2 {
  public b_2(int flags) {}
}
