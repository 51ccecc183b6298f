/*
 * Robolectric tests of MediaTaskHandler's other roles, chosen by its int constructor argument:
 * subtitle factory (10), empty capture result (18), and, with 0, an unseekable Ogg seeker, a
 * preference summary and date-time parsing of a stream's first line. They also cover the context
 * constructor, SampleReader's position bookkeeping, and the Parcel round trip of cues together
 * with a long.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import E0.u_2;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import androidx.preference.EditTextPreference;
import java.io.ByteArrayInputStream;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaTaskHandlerTest {
  private static u_2 format(String mimeType) {
    // Empty initialization data is enough to construct every parser the factory builds.
    return new u_2(mimeType, Collections.emptyList());
  }

  @Test
  public void subtitleFactoryGivesEachTypeItsParser() {
    MediaTaskHandler factory = new MediaTaskHandler(10);
    // Each row gives a MIME type, the expected parser class and the expected r value: 2 for the
    // first four rows and 1 for the rest.
    Object[][] cases = {
      {"application/dvbsubs", E1.i_2.class, 2}, {"application/pgs", F1.b_2.class, 2},
      {"application/x-mp4-vtt", K1.a_2.class, 2}, {"application/x-quicktime-tx3g", J1.a_2.class, 2},
      {"text/vtt", K1.j_2.class, 1}, {"text/x-ssa", G1.b_2.class, 1},
      {"application/x-subrip", H1.a_2.class, 1}, {"application/ttml+xml", I1.e_2.class, 1},
    };
    for (Object[] c : cases) {
      u_2 format = format((String) c[0]);
      assertTrue(factory.c(format));
      assertEquals(c[1], factory.n(format).getClass());
      assertEquals(c[2], factory.r(format));
    }
    // A null and an unknown MIME type are both unsupported: c is false, and n and r throw
    // IllegalArgumentException.
    for (String mimeType : new String[] {null, "text/plain"}) {
      assertFalse(factory.c(format(mimeType)));
      assertThrows(IllegalArgumentException.class, () -> factory.n(format(mimeType)));
      assertThrows(IllegalArgumentException.class, () -> factory.r(format(mimeType)));
    }
    // Handler 3 supports nothing and throws IllegalStateException from n, yet r still answers 1
    // for text/vtt.
    MediaTaskHandler other = new MediaTaskHandler(3);
    assertFalse(other.c(format("text/vtt")));
    assertThrows(IllegalStateException.class, () -> other.n(format("text/vtt")));
    assertEquals(1, other.r(format("text/vtt")));
  }

  @Test
  public void emptyCaptureResultAndSeeklessSeeker() {
    // Every getter of the empty result: no tags, timestamp -1, UNKNOWN states and a null platform
    // result.
    MediaTaskHandler result = new MediaTaskHandler(18);
    assertTrue(result.d().tags.isEmpty());
    assertEquals(-1L, result.e());
    assertEquals(D.u_2.UNKNOWN, result.g());
    assertEquals(D.t_2.UNKNOWN, result.p());
    assertEquals(D.s_2.UNKNOWN, result.q());
    assertNull(result.m());

    MediaTaskHandler seeker = new MediaTaskHandler(0);
    // h accepts a null input and answers -1; s only has to return without throwing.
    assertEquals(-1L, seeker.h(null));
    assertFalse(seeker.o().isSeekable());
    assertEquals(-9223372036854775807L, seeker.o().getDurationUs());
    seeker.s(1000L);
  }

  @Test
  public void preferenceSummaryIsTextOrNotSet() {
    Context context = RuntimeEnvironment.getApplication();
    EditTextPreference preference = new EditTextPreference(context);
    MediaTaskHandler summary = new MediaTaskHandler(0);
    // With no text the summary is "Not set"; toString is needed because the declared return type
    // is only CharSequence.
    assertEquals("Not set", summary.k(preference).toString());
    preference.setText("abc");
    // Once text is set, that text itself comes back as the summary.
    assertEquals("abc", summary.k(preference));
  }

  @Test
  public void contextConstructorAndSampleReader() {
    // The Context constructor must set kind to 25.
    assertEquals(25, new MediaTaskHandler(RuntimeEnvironment.getApplication()).kind);
    // Overrides the two read methods with fixed answers, so only the base class's state handling
    // is exercised.
    SampleReader reader = new SampleReader() {
      @Override
      public boolean readSample(H0.s_2 input, long position, A1.j_2 holder) {
        return false;
      }

      @Override
      public long readHeader(H0.s_2 input) {
        return 0;
      }
    };
    // setPosition must be reflected in lastPositionUs.
    reader.setPosition(5L);
    assertEquals(5L, reader.lastPositionUs);
    reader.seekTimeUs = 7L;
    // reset(false) sets state 1, pendingSeekUs -1 and lastPositionUs 0, but keeps seekTimeUs at 7.
    reader.reset(false);
    assertEquals(1, reader.state);
    assertEquals(-1L, reader.pendingSeekUs);
    assertEquals(0L, reader.lastPositionUs);
    assertEquals(7L, reader.seekTimeUs);
    // reset(true) sets state 0 and also clears seekTimeUs.
    reader.reset(true);
    assertEquals(0, reader.state);
    assertEquals(0L, reader.seekTimeUs);
  }

  @Test
  public void cuesAndValueRoundTripThroughParcelBytes() {
    j2.C_2<CharSequence> cues = new j2.C_2<>();
    cues.add("first");
    cues.add("second");
    // The bytes hold a Bundle with the cues under "c", each itself a Bundle with "text" as C1.a_2
    // builds it, and the long under "d".
    byte[] bytes = MediaTaskHandler.toParcelBytes(cues, 42L);
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    // unmarshall leaves the read position at the end, so it must be moved back to 0 before
    // readBundle.
    parcel.setDataPosition(0);
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    ArrayList<Bundle> read = bundle.getParcelableArrayList("c");
    assertEquals("first", read.get(0).getCharSequence("text").toString());
    assertEquals("second", read.get(1).getCharSequence("text").toString());
    assertEquals(2, read.size());
    assertEquals(42L, bundle.getLong("d"));
  }

  private static Object parse(String text) throws Exception {
    // The Uri is null; only the stream's content is read.
    return new MediaTaskHandler(0).l(null, new J0.j_2(new ByteArrayInputStream(text.getBytes())));
  }

  @Test
  public void firstLineParsesAsDateTime() throws Exception {
    // Only the first line is parsed, so the trailing "not a date" line causes no failure.
    assertEquals(OffsetDateTime.parse("2014-06-19T23:07:42.000Z").toInstant().toEpochMilli(),
        parse("2014-06-19T23:07:42.000Z\nnot a date"));
    // The +01:00 offset is honoured, giving an instant one hour earlier than the same clock time
    // in UTC.
    assertEquals(OffsetDateTime.parse("2014-06-19T23:07:42+01:00").toInstant().toEpochMilli(),
        parse("2014-06-19T23:07:42+01:00"));
    // With no zone the value counts as UTC: 16240 days plus 23:07:42 is 1403219262 seconds, so
    // 1403219262000 ms.
    assertEquals(1403219262000L, parse("2014-06-19T23:07:42"));
    // Both non-ISO text and an empty stream must end in the parser's L_2, not in another
    // exception.
    assertThrows(E0.L_2.class, () -> parse("19 June 2014"));
    assertThrows(E0.L_2.class, () -> parse(""));
  }
}
