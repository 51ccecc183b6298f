package D;

/** An entry of a b0_2. */
public interface c0_2 {}
