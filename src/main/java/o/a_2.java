/*
 * Single-method function type whose apply may throw any checked Exception.
 */
package o;

/** A function from one object to another. */
public interface a_2 {
  Object apply_2(Object input) throws Exception;
}
