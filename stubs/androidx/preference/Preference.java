// Stand-in for the androidx preference library's Preference: only its Context.
package androidx.preference;

import android.content.Context;

public class Preference {
  private final Context context;

  public Preference(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }
}
