/*
 * Checked IOException carrying a message and cause; the date-time parser throws it for null or
 * unparsable input.
 */
package E0;

import java.io.IOException;

/** Thrown when parsed data is malformed. */
public class L_2 extends IOException {
  public L_2(String message, Throwable cause) {
    super(message, cause);
  }
}
