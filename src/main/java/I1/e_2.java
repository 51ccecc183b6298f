/*
 * Subtitle parser; the tests expect the factory to give it for application/ttml+xml.
 */
package I1;

public final class e_2 implements C1.m_2 {}
