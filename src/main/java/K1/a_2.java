/*
 * Subtitle parser made from int flags; the tests expect the factory to give it for
 * application/x-mp4-vtt.
 */
package K1;

public final class a_2 implements C1.m_2 {
  public a_2(int flags) {}
}
