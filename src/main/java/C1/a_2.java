/*
 * Stores each cue under the Bundle key "text"; a cue that is not a CharSequence fails the cast
 * with ClassCastException.
 */
package C1;

import android.os.Bundle;

/** Turns a cue, which is its text, into a Bundle. */
public final class a_2 implements o.a_2 {
  public a_2(int kind) {}

  @Override
  public Object apply_2(Object cue) {
    Bundle bundle = new Bundle();
    bundle.putCharSequence("text", (CharSequence) cue);
    return bundle;
  }
}
