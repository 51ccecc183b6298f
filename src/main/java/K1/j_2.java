/*
 * Subtitle parser; the tests expect the factory to give it for text/vtt.
 */
package K1;

public final class j_2 implements C1.m_2 {}
