package J1;

import java.util.List;

/** A subtitle parser. */
public final class a_2 implements C1.m_2 {
  public a_2(List initializationData) {}
}
