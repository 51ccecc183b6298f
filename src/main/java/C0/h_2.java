/*
 * Platform ExifInterface built from a stream, which it reads at construction, throwing IOException
 * on failure.
 */
package C0;

import android.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;

/** Reads an image's EXIF data. */
public final class h_2 extends ExifInterface {
  public h_2(InputStream stream) throws IOException {
    super(stream);
  }
}
