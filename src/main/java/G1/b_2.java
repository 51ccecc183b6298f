/*
 * Subtitle parser from initialization data; the tests expect the factory to give it for
 * text/x-ssa.
 */
package G1;

import java.util.List;

public final class b_2 implements C1.m_2 {
  public b_2(List initializationData) {}
}
