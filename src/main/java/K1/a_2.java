package K1;

/** A subtitle parser. */
public final class a_2 implements C1.m_2 {
  public a_2(int flags) {}
}
