/*
 * In-memory e0_2 that returns its constructor arguments, handing out its own planes array and info
 * object instead of copies.
 */
package y;

/** An image held in memory. */
public final class U_2 implements e0_2 {
  private final int width;
  private final int height;
  private final int format;
  private final a[] planes;
  private final Object info;

  public U_2(int width, int height, int format, a[] planes, Object info) {
    this.width = width;
    this.height = height;
    this.format = format;
    this.planes = planes;
    this.info = info;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  /**
   * There is nothing to release, so close has no effect and the image stays readable afterwards.
   */
  @Override
  public void close() {}

  @Override
  public int k() {
    return format;
  }

  @Override
  public a[] c() {
    return planes;
  }

  @Override
  public Object e() {
    return info;
  }
}
