/*
 * Builds a Bitmap from an image's first plane, either by copying RGBA pixels one by one or by
 * decoding compressed bytes.
 */
package a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.nio.ByteBuffer;
import y.e0_2;

/** Turns images into bitmaps. */
public final class a_2 {
  private a_2() {}

  /** Returns a bitmap of an RGBA_8888 (1) image, or decoded from a JPEG or JPEG_R image. */
  public static Bitmap k(e0_2 image) {
    int format = image.k();
    e0_2.a plane = image.c()[0];
    ByteBuffer buffer = plane.c();
    if (format == 1) {
      int width = image.getWidth();
      int height = image.getHeight();
      int[] colors = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Strides allow padded rows: with rowStride 16 and pixelStride 4, pixel x=1, y=2 starts
          // at byte 2*16 + 1*4 = 36.
          int i = y * plane.rowStride + x * plane.pixelStride;
          // The bytes sit as R, G, B, A, so they are reordered into the alpha-first arguments of
          // Color.argb; & 0xff turns Java's signed bytes into 0..255.
          colors[y * width + x] = Color.argb(buffer.get(i + 3) & 0xff, buffer.get(i) & 0xff,
              buffer.get(i + 1) & 0xff, buffer.get(i + 2) & 0xff);
        }
      }
      return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }
    if (x(format)) {
      // Rewinding first lets a buffer that was already read still yield every byte; rewinding
      // after leaves it at the start for the next reader.
      buffer.rewind();
      byte[] bytes = new byte[buffer.remaining()];
      buffer.get(bytes);
      buffer.rewind();
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    // Any other format, YUV_420_888 included, ends here.
    throw new UnsupportedOperationException("Incorrect image format: " + format);
  }

  /** Whether the format is JPEG (256) or JPEG_R (4101). */
  public static boolean x(int format) {
    return format == 256 || format == 4101;
  }
}
