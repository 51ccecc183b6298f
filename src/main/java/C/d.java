/*
 * Immutable pair fed to capture processing: the request options together with the image captured
 * for them.
 */
package C;

import y.e0_2;

/** A capture request's options with the image captured for it. */
public final class d {
  public final u_2 a;
  public final e0_2 b;

  public d(u_2 options, e0_2 image) {
    a = options;
    b = image;
  }
}
