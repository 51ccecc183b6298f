/*
 * Shared, process-wide quirk list; code that adds to a must clear it afterwards, because it
 * outlives each caller.
 */
package K;

import java.util.ArrayList;
import java.util.List;

/** The quirks of the device the code runs on. */
public final class b_2 {
  /** This device's quirks. */
  public static final b_2 a = new b_2();

  /** The listed quirks; empty unless one is added. */
  public final List<Object> quirks = new ArrayList<>();

  /** The listed quirk of the class, or null. */
  public <T> T g(Class<T> quirkClass) {
    // Returns the first match in insertion order; an instance of a subclass also matches its
    // superclass.
    for (Object quirk : quirks) {
      if (quirkClass.isInstance(quirk)) {
        return quirkClass.cast(quirk);
      }
    }
    return null;
  }
}
