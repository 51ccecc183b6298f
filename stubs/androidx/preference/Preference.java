// Stand-in for the androidx preference library's Preference: only its Context (field n).
package androidx.preference;

import android.content.Context;

public class Preference {
  public final Context n;

  public Preference(Context context) {
    n = context;
  }
}
