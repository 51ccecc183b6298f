/*
 * Seek map contract, queried for seekability and a long duration.
 */
package f1;

/** Maps time to positions in a stream. */
public interface x_2 {
  boolean isSeekable();

  long getDurationUs();
}
