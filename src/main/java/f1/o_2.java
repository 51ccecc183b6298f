package f1;

/** An extractor's output. */
public interface o_2 {}
