/*
 * Subtitle parser; the tests expect the factory to give it for application/x-quicktime-tx3g.
 */
package J1;

import java.util.List;

public final class a_2 implements C1.m_2 {
  public a_2(List initializationData) {}
}
