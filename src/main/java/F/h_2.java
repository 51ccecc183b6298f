/*
 * Maps an EXIF orientation tag to clockwise degrees, so capture code can tell how much turn a JPEG
 * already records.
 */
package F;

import android.media.ExifInterface;

/** An image's EXIF data. */
public final class h_2 {
  public final C0.h_2 a;

  public h_2(C0.h_2 exif) {
    a = exif;
  }

  /** The rotation in degrees that the EXIF orientation gives, 0 when it gives none. */
  public int b() {
    // A missing tag reads as NORMAL and gives 0; mirrored orientations count only their turn, for
    // example TRANSVERSE gives 90.
    switch (a.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
      case ExifInterface.ORIENTATION_ROTATE_90:
      case ExifInterface.ORIENTATION_TRANSVERSE:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
      case ExifInterface.ORIENTATION_TRANSPOSE:
        return 270;
      default:
        return 0;
    }
  }
}
