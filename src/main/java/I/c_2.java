/*
 * Image info that carries a capture result through to processing, as YUV test captures use.
 */
package I;

import D.v_2;

/** An image's info that carries its capture result. */
public final class c_2 {
  public final v_2 a;

  public c_2(v_2 captureResult) {
    a = captureResult;
  }
}
