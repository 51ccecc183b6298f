/*
 * Immutable request settings; the fields keep the constructor's Rect and Matrix references as
 * given, so later changes to those objects show through.
 */
package C;

import android.graphics.Matrix;
import android.graphics.Rect;

/** A capture request's options: crop rect, rotation in degrees and sensor-to-buffer transform. */
public final class u_2 {
  public final Rect d;
  public final int e;
  public final Matrix g;

  public u_2(Rect crop, int rotation, Matrix transform) {
    d = crop;
    e = rotation;
    g = transform;
  }
}
