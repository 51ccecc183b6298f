package j2;

import java.util.ArrayList;

/** A list of cues. */
public final class C_2<T> extends ArrayList<T> {}
