package f1;

/** An extractor's input. */
public interface j_2 {}
