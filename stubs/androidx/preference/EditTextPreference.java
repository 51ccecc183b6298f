// Stand-in for the androidx preference library's EditTextPreference.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
  public EditTextPreference(Context context) {
    super(context);
  }

  private String text;

  public String getText() {
    return text;
  }

  /**
   * Stores only; the library's also persists.
   */
  public void setText(String text) {
    this.text = text;
  }
}
