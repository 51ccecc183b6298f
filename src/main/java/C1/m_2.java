package C1;

/** A subtitle parser. */
public interface m_2 {}
