/*
 * Immutable format value; m holds the MIME type the subtitle factory switches on, and it may be
 * null.
 */
package E0;

import java.util.List;

/** A media format: its MIME type and initialization data. */
public final class u_2 {
  public final String m;
  public final List p;

  public u_2(String mimeType, List initializationData) {
    m = mimeType;
    p = initializationData;
  }
}
