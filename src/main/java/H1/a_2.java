package H1;

/** A subtitle parser. */
public final class a_2 implements C1.m_2 {}
