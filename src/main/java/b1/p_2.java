/*
 * Parser from a loaded stream to an object; the tests read a date-time from the first line.
 */
package b1;

import android.net.Uri;
import java.io.IOException;

/** Parses what a stream loaded from a Uri holds. */
public interface p_2 {
  Object l(Uri uri, J0.j_2 stream) throws IOException;
}
