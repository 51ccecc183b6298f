/*
 * Subtitle parser; the tests expect the factory to give it for application/x-subrip.
 */
package H1;

public final class a_2 implements C1.m_2 {}
