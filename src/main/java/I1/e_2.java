package I1;

/** A subtitle parser. */
public final class e_2 implements C1.m_2 {}
