/*
 * Null check that returns its argument unchanged, so callers can check and assign in one
 * expression.
 */
package android.support.v4.media.session;

/** Checks arguments. */
public final class b_2 {
  private b_2() {}

  /** Returns the object, or throws NullPointerException with the message when it is null. */
  public static Object i(Object object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
