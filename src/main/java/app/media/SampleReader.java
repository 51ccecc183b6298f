/*
 * Abstract base that keeps the shared state of a sample reader, while subclasses supply readHeader
 * and readSample; reset and setPosition only update that state.
 */
package app.media;

import A1.f_2;
import A1.h_2;
import A1.j_2;

import E0.L_2;

import H0.s_2;

import f1.D_2;
import f1.o_2;

public abstract class SampleReader {

  public final f_2 cueBuffer = new f_2(0);
  public int sampleIndex;
  public o_2 extractorOutput;
  public D_2 trackOutput;
  public j_2 stateHolder = new j_2(0, false);
  public h_2 currentReader;
  public boolean ended;
  public long pendingSeekUs;
  public long lastPositionUs;
  public boolean loaded;
  public long timeOffsetUs;
  public long seekTimeUs;
  public int state;

  public abstract boolean readSample(
      s_2 input, long position, j_2 seekPositionHolder)
      throws L_2;

  public abstract long readHeader(s_2 input);

  public void setPosition(long timeUs) {
    lastPositionUs = timeUs;
  }

  /**
   * Resets the reader.
   */
  public void reset(boolean released) {
    // A released reset drops to state 0 with a fresh holder and zero seek time; otherwise state
    // becomes 1 and the holder is kept. Both cases clear the pending seek to -1.
    if (released) {
      state = 0;
      stateHolder = new j_2(0, false);
      seekTimeUs = 0;
    } else {
      state = 1;
    }
    pendingSeekUs = -1;
    lastPositionUs = 0;
  }
}
