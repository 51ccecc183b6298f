package H0;

/** An extractor's input. */
public interface s_2 {}
