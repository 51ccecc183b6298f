/*
 * Static date-time parsing that turns ISO strings into epoch milliseconds, wrapping every failure
 * in the checked L_2.
 */
package H0;

import E0.L_2;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

/** Parses date-times. */
public final class A {
  private A() {}

  /**
   * Parses an xs:dateTime, with or without fractional seconds and zone, into milliseconds since
   * 1970 UTC. A date-time with no zone is in UTC.
   */
  public static long N(String value) throws L_2 {
    if (value == null) {
      throw new L_2("No date-time to parse", null);
    }
    try {
      // parseBest tries OffsetDateTime first and falls back to LocalDateTime, so a zone is kept
      // when present; text with no time part, or an empty string, fits neither and throws.
      TemporalAccessor time = DateTimeFormatter.ISO_DATE_TIME.parseBest(
          value, OffsetDateTime::from, LocalDateTime::from);
      // A zoneless value is pinned to UTC: 2014-06-19T23:07:42 gives 1403219262000.
      return (time instanceof OffsetDateTime
          ? ((OffsetDateTime) time).toInstant()
          : ((LocalDateTime) time).toInstant(ZoneOffset.UTC)).toEpochMilli();
    } catch (DateTimeException e) {
      throw new L_2("Invalid date-time: " + value, e);
    }
  }
}
