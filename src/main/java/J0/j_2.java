/*
 * Passes every read straight to the wrapped stream, adding no behaviour of its own.
 */
package J0;

import java.io.FilterInputStream;
import java.io.InputStream;

/** A stream of loaded data. */
public final class j_2 extends FilterInputStream {
  public j_2(InputStream in) {
    super(in);
  }
}
