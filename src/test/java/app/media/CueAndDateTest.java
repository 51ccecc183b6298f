package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;
import java.io.ByteArrayInputStream;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CueAndDateTest {
  @Test
  public void cuesAndValueRoundTripThroughParcelBytes() {
    j2.C_2<CharSequence> cues = new j2.C_2<>();
    cues.add("first");
    cues.add("second");
    byte[] bytes = MediaTaskHandler.toParcelBytes(cues, 42L);
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    parcel.setDataPosition(0);
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    ArrayList<Bundle> read = bundle.getParcelableArrayList("c");
    assertEquals("first", read.get(0).getCharSequence("text").toString());
    assertEquals("second", read.get(1).getCharSequence("text").toString());
    assertEquals(2, read.size());
    assertEquals(42L, bundle.getLong("d"));
  }

  private static Object parse(String text) throws Exception {
    return new MediaTaskHandler(0).l(null, new J0.j_2(new ByteArrayInputStream(text.getBytes())));
  }

  @Test
  public void firstLineParsesAsDateTime() throws Exception {
    assertEquals(OffsetDateTime.parse("2014-06-19T23:07:42.000Z").toInstant().toEpochMilli(),
        parse("2014-06-19T23:07:42.000Z\nnot a date"));
    assertEquals(OffsetDateTime.parse("2014-06-19T23:07:42+01:00").toInstant().toEpochMilli(),
        parse("2014-06-19T23:07:42+01:00"));
    assertEquals(1403219262000L, parse("2014-06-19T23:07:42"));
    assertThrows(E0.L_2.class, () -> parse("19 June 2014"));
    assertThrows(E0.L_2.class, () -> parse(""));
  }
}
