/*
 * Summary provider for preferences; the tests expect the text, or "Not set" when there is none.
 */
package O1;

import androidx.preference.Preference;

/** Gives a preference's summary. */
public interface b_2 {
  CharSequence k(Preference preference);
}
