/*
 * Factory queried per E0.u_2 format; callers check c before calling n, which may throw.
 */
package C1;

/** Makes subtitle parsers: c tells whether a format is supported, n makes its parser, r its cue replacement behaviour. */
public interface k_2 {
  boolean c(E0.u_2 format);

  m_2 n(E0.u_2 format);

  int r(E0.u_2 format);
}
