package f1;

/** An extractor's track output. */
public interface D_2 {}
