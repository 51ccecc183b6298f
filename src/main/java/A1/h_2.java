/*
 * Contract an Ogg extractor calls to locate stream positions and to obtain its seek map.
 */
package A1;

/** Finds positions in an Ogg stream: h reads toward the next one, o gives the seek map, s starts a seek. */
public interface h_2 {
  long h(f1.j_2 input);

  f1.x_2 o();

  void s(long position);
}
