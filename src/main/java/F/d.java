/*
 * Contract for a closable sink that can be flushed and handed a String.
 */
package F;

/** Something that can be closed, flushed and given a value. */
public interface d {
  void close();

  void f();

  void j(String value);
}
