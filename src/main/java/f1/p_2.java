/*
 * Seek map that always reports unseekable and returns the duration it was given, unchanged.
 */
package f1;

/** A seek map that can't seek. */
public final class p_2 implements x_2 {
  private final long durationUs;

  public p_2(long durationUs) {
    this.durationUs = durationUs;
  }

  @Override
  public boolean isSeekable() {
    return false;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
