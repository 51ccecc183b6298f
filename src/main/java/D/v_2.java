/*
 * Read-only view of a capture; the tests' empty result gives timestamp -1 and a null platform
 * result.
 */
package D;

import android.hardware.camera2.CaptureResult;

/** A camera capture result: tags, timestamp, states and the platform's result. */
public interface v_2 {
  R0_2 d();

  long e();

  u_2 g();

  CaptureResult m();

  t_2 p();

  s_2 q();
}
