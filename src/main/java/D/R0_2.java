/*
 * Wraps a tag map; b is one shared empty instance backed by the immutable Collections.emptyMap.
 */
package D;

import java.util.Collections;
import java.util.Map;

/** Tags carried with a capture. */
public final class R0_2 {
  public static final R0_2 b = new R0_2(Collections.emptyMap());

  public final Map<String, Object> tags;

  public R0_2(Map<String, Object> tags) {
    this.tags = tags;
  }
}
