/*
 * Checked exception carrying a message and cause for captured images that can't be processed.
 */
package y;

/** Thrown when a captured image can't be processed. */
public class Y_2 extends Exception {
  public Y_2(String message, Throwable cause) {
    super(message, cause);
  }
}
