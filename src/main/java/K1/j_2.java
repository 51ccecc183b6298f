package K1;

/** A subtitle parser. */
public final class j_2 implements C1.m_2 {}
