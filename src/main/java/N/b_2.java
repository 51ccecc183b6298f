/*
 * Immutable result of capture processing; the tests read d as the size, e as the crop, f as the
 * rotation, g as the transform and h as the capture result, and b is null for YUV.
 */
package N;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

/** A captured image with what describes it. */
public final class b_2 {
  public final Object a;
  public final F.h_2 b;
  public final int c;
  public final Size d;
  public final Rect e;
  public final int f;
  public final Matrix g;
  public final D.v_2 h;

  public b_2(Object image, F.h_2 exif, int format, Size size, Rect crop, int rotation,
      Matrix transform, D.v_2 captureResult) {
    a = image;
    b = exif;
    c = format;
    d = size;
    e = crop;
    f = rotation;
    g = transform;
    h = captureResult;
  }
}
