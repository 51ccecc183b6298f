/*
 * Static rotation helpers; a builds its map through a square centred on the origin, so turns and
 * mirroring pivot on the centre.
 */
package F;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Rotation and transform helpers. */
public final class u_2 {
  private static final RectF NORMALIZED = new RectF(-1, -1, 1, 1);

  private u_2() {}

  /** Whether a turn by these degrees swaps width and height. */
  public static boolean d(int degrees) {
    return degrees == 90 || degrees == 270;
  }

  /** The degrees within [0, 360). */
  public static int i(int degrees) {
    // Adding 360 after % wraps negatives: -90 gives (-90 + 360) % 360 = 270, and 450 gives 90.
    return (degrees % 360 + 360) % 360;
  }

  /** The matrix that maps source onto target turned clockwise by rotation, mirrored when asked. */
  public static Matrix a(RectF source, RectF target, int rotation, boolean mirror) {
    Matrix matrix = new Matrix();
    // Going through the centred square lets the turn pivot on the centre; postRotate(90) sends
    // corner (-1,-1) to (1,-1), keeping the result in the square for the final map onto target.
    matrix.setRectToRect(source, NORMALIZED, Matrix.ScaleToFit.FILL);
    matrix.postRotate(rotation);
    if (mirror) {
      matrix.postScale(-1, 1);
    }
    Matrix toTarget = new Matrix();
    toTarget.setRectToRect(NORMALIZED, target, Matrix.ScaleToFit.FILL);
    matrix.postConcat(toTarget);
    return matrix;
  }
}
