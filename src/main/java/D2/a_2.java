/*
 * Created only through i, since the constructor is private; ImageProcessingUtil.convertYUVToRGB
 * reads width and height from here to size its output image.
 */
package D2;

/** An image reader: the size and format of the images it gives. */
public final class a_2 {
  public final int width;
  public final int height;
  public final int format;

  private a_2(int width, int height, int format) {
    this.width = width;
    this.height = height;
    this.format = format;
  }

  public static a_2 i(int width, int height, int format, int maxImages) {
    return new a_2(width, height, format);
  }
}
