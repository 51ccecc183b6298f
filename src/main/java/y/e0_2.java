/*
 * Image abstraction used by the bitmap and YUV conversion code, which read a pixel at y*rowStride
 * + x*pixelStride in a plane's buffer.
 */
package y;

import java.nio.ByteBuffer;

/** An image: its size, format (k), planes (c) and image info (e). */
public interface e0_2 {
  int getWidth();

  int getHeight();

  void close();

  int k();

  a[] c();

  Object e();

  /** One plane of an image: its bytes, and the bytes between rows and between pixels. */
  final class a {
    private final ByteBuffer buffer;
    public final int rowStride;
    public final int pixelStride;

    public a(ByteBuffer buffer, int rowStride, int pixelStride) {
      this.buffer = buffer;
      this.rowStride = rowStride;
      this.pixelStride = pixelStride;
    }

    /**
     * Returns the buffer itself, so a read that moves its position affects everyone holding the
     * plane.
     */
    public ByteBuffer c() {
      return buffer;
    }
  }
}
