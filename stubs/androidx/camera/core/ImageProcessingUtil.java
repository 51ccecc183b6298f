// Stand-in for the camera library's ImageProcessingUtil: only its YUV to RGBA conversion, in Java.
package androidx.camera.core;

import java.nio.ByteBuffer;
import y.U_2;
import y.e0_2;
import y.p0_2;

public final class ImageProcessingUtil {
  private ImageProcessingUtil() {}

  /**
   * Converts a YUV_420_888 (35) image into RGBA_8888 (1) pixels turned clockwise by 0, 90, 180 or
   * 270 degrees, written into buffer, and returns them as an image of the reader's size. Returns
   * null when it can't. The last argument (a one-pixel shift) is not used.
   */
  public static U_2 convertYUVToRGB(e0_2 image, p0_2 reader, ByteBuffer buffer, int rotation,
      boolean shift) {
    int width = image.getWidth();
    int height = image.getHeight();
    boolean swap = F.u_2.d(rotation);
    int outWidth = swap ? height : width;
    if (image.k() != 35 || rotation % 90 != 0 || rotation < 0 || rotation > 270) {
      return null;
    }
    e0_2.a[] planes = image.c();
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int luma = value(planes[0], x, y);
        int u = value(planes[1], x / 2, y / 2) - 128;
        int v = value(planes[2], x / 2, y / 2) - 128;
        int outX = rotation == 90 ? height - 1 - y : rotation == 180 ? width - 1 - x
            : rotation == 270 ? y : x;
        int outY = rotation == 90 ? x : rotation == 180 ? height - 1 - y
            : rotation == 270 ? width - 1 - x : y;
        int i = (outY * outWidth + outX) * 4;
        buffer.put(i, clamp(luma + 1.402 * v));
        buffer.put(i + 1, clamp(luma - 0.344136 * u - 0.714136 * v));
        buffer.put(i + 2, clamp(luma + 1.772 * u));
        buffer.put(i + 3, (byte) 255);
      }
    }
    e0_2.a plane = new e0_2.a(buffer, outWidth * 4, 4);
    // The library's version draws into the reader's surface and takes the result back from the
    // reader; here the image is built in memory, using only the reader's width and height.
    return new U_2(reader.reader.width, reader.reader.height, 1, new e0_2.a[] {plane}, image.e());
  }

  private static int value(e0_2.a plane, int x, int y) {
    return plane.c().get(y * plane.rowStride + x * plane.pixelStride) & 0xff;
  }

  private static byte clamp(double value) {
    return (byte) Math.max(0, Math.min(255, Math.round(value)));
  }
}
