/*
 * Subtitle parser built from initialization data; the tests expect the factory to give it for
 * application/dvbsubs.
 */
package E1;

import java.util.List;

public final class i_2 implements C1.m_2 {
  public i_2(List initializationData) {}
}
