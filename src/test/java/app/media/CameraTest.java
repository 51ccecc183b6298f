/*
 * Robolectric tests of capture processing through MediaTaskHandler: postview conversion (handler
 * 2) turns YUV and JPEG images into rotated bitmaps, and capture handling (handler 7) decides how
 * the request's crop, rotation and transform survive EXIF orientation and the rotation-option
 * quirk. Helpers build in-memory images over one plane, and real JPEGs with a chosen EXIF
 * orientation. The quirk list is global, so the test that adds to it clears it in finally.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Size;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import y.U_2;
import y.e0_2;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
  private static U_2 image(int width, int height, int format, byte[] bytes, Object info) {
    // One plane with both strides 0, so only formats decoded from the whole buffer, such as JPEG,
    // can be read from it.
    return new U_2(width, height, format, new e0_2.a[] {new e0_2.a(ByteBuffer.wrap(bytes), 0, 0)}, info);
  }

  private static byte[] jpeg(int orientation) throws Exception {
    File file = File.createTempFile("capture", ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // A blank 4x2 bitmap is enough, because only its size and the orientation tag written next
      // are checked.
      Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ExifInterface exif = new ExifInterface(file.getPath());
    // EXIF orientation 1 is upright and 6 is turned 90 degrees clockwise, which F.h_2.b reports as
    // 90.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
    exif.saveAttributes();
    return Files.readAllBytes(file.toPath());
  }

  private static Object postview(e0_2 image, int format) throws Exception {
    // Postview input with rotation 90; only the image and format are set, and the other fields
    // stay null.
    return new MediaTaskHandler(2).apply_2(new N.b_2(image, null, format, null, null, 90, null, null));
  }

  @Test
  public void postviewYuvTurnsClockwise() throws Exception {
    // 8x4 YUV_420_888: the top-left 2x2 block red, the rest blue; U and V interleaved.
    byte[] luma = new byte[32];
    byte[] chroma = new byte[16];
    for (int i = 0; i < 32; i++) {
      // With 8 bytes per row, i % 8 < 2 picks columns 0-1 and i < 16 picks rows 0-1, so that 2x2
      // block gets luma 76 and the rest 29.
      luma[i] = (byte) (i % 8 < 2 && i < 16 ? 76 : 29);
    }
    for (int i = 0; i < 8; i++) {
      // Chroma has one U/V pair per 2x2 block, and sample 0 covers the red block; through the
      // conversion formulas, Y 76, U 85, V 255 give R 76+1.402*127=254, G≈0, B≈0, while Y 29, U
      // 255, V 107 give B 29+1.772*127=254.
      chroma[2 * i] = (byte) (i == 0 ? 85 : 255);
      chroma[2 * i + 1] = (byte) (i == 0 ? 255 : 107);
    }
    // The V plane is the same array one byte later, so with pixelStride 2 it reads the odd bytes
    // while U reads the even ones.
    ByteBuffer v = ByteBuffer.wrap(chroma, 1, 15).slice();
    e0_2.a[] planes = {new e0_2.a(ByteBuffer.wrap(luma), 8, 1),
        new e0_2.a(ByteBuffer.wrap(chroma), 8, 2), new e0_2.a(v, 8, 2)};
    // Format 35 is YUV_420_888; a 90-degree turn should swap 8x4 into 4x8.
    Bitmap bitmap = (Bitmap) postview(new U_2(8, 4, 35, planes, null), 35);
    assertEquals(4, bitmap.getWidth());
    assertEquals(8, bitmap.getHeight());
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 8; y++) {
        int color = bitmap.getPixel(x, y);
        // A 90-degree turn moves source (x,y) to (height-1-y, x); the red block at x, y in 0..1
        // lands at x 2..3, y 0..1.
        boolean red = x >= 2 && y < 2;
        // A tolerance of 2 absorbs rounding in the colour conversion.
        assertEquals(red ? 254 : 0, Color.red(color), 2);
        assertEquals(red ? 0 : 254, Color.blue(color), 2);
      }
    }
  }

  @Test
  public void postviewJpegTurnsAndOtherFormatsFail() throws Exception {
    // jpeg(1) is an upright 4x2 image; the 2x4 result shows postview still turns it by the input's
    // 90 degrees.
    Bitmap bitmap = (Bitmap) postview(image(4, 2, 256, jpeg(1), null), 256);
    assertEquals(2, bitmap.getWidth());
    assertEquals(4, bitmap.getHeight());
    // 17 is neither 35 nor 256, so the format is rejected with IllegalArgumentException before the
    // null image is ever used.
    assertEquals("Invalid postview image format : 17",
        assertThrows(IllegalArgumentException.class, () -> postview(null, 17)).getMessage());
  }

  /**
   * Every request has crop (0,0,320,240) and rotation 90; only the image and transform vary.
   */
  private static N.b_2 capture(e0_2 image, Matrix transform) throws Exception {
    return (N.b_2) new MediaTaskHandler(7).apply_2(
        new C.d(new C.u_2(new Rect(0, 0, 320, 240), 90, transform), image));
  }

  @Test
  public void captureAppliesRotationLeftAfterExif() throws Exception {
    // EXIF 6 reports 90, matching the request, so size, crop and rotation come through as
    // requested.
    N.b_2 turned = capture(image(640, 480, 256, jpeg(6), null), new Matrix());
    assertEquals(new Size(640, 480), turned.d);
    assertEquals(new Rect(0, 0, 320, 240), turned.e);
    assertEquals(90, turned.f);
    // With no I.c_2 info on the image, a capture result is still attached, one that reports
    // timestamp -1.
    assertEquals(-1L, turned.h.e());

    Matrix transform = new Matrix();
    transform.setTranslate(10, 0);
    // EXIF 1 reports 0 while 90 was requested, so the pixels count as already turned: 640x480
    // becomes 480x640, crop (0,0,320,240) becomes (240,0,480,320), and 0 degrees remain.
    N.b_2 upright = capture(image(640, 480, 256, jpeg(1), null), transform);
    assertEquals(new Size(480, 640), upright.d);
    assertEquals(new Rect(240, 0, 480, 320), upright.e);
    assertEquals(0, upright.f);
    // The origin goes through the translate to (10,0), then the turn of a 640x480 frame, (x,y) to
    // (480-y, x), ending at (480,10).
    float[] point = {0, 0};
    upright.g.mapPoints(point);
    assertEquals(480, point[0], 0.01);
    assertEquals(10, point[1], 0.01);
  }

  @Test
  public void captureKeepsRequestForYuvAndWithTheQuirk() throws Exception {
    // Handler 18 also serves as the empty capture result placed in the image info, so assertSame
    // can confirm it passes through.
    MediaTaskHandler result = new MediaTaskHandler(18);
    Matrix transform = new Matrix();
    // A YUV image (35) carries no EXIF: crop, rotation and the same transform instance pass
    // through, EXIF stays null and h is the info's result.
    N.b_2 yuv = capture(image(640, 480, 35, new byte[1], new I.c_2(result)), transform);
    assertEquals(new Rect(0, 0, 320, 240), yuv.e);
    assertEquals(90, yuv.f);
    assertSame(transform, yuv.g);
    assertNull(yuv.b);
    assertSame(result, yuv.h);

    // With the quirk listed, the request's 90 is kept over EXIF's 0: the size stays 640x480, yet
    // EXIF is still parsed.
    K.b_2.a.quirks.add(new ImageCaptureRotationOptionQuirk());
    try {
      N.b_2 jpeg = capture(image(640, 480, 256, jpeg(1), null), transform);
      assertEquals(new Size(640, 480), jpeg.d);
      assertEquals(90, jpeg.f);
      assertEquals(0, jpeg.b.b());
    } finally {
      // Clearing in finally keeps the shared quirk list from leaking into other tests, even when
      // an assertion fails.
      K.b_2.a.quirks.clear();
    }
  }
}
