/*
 * Maps a string to true when its length is above zero, through one shared stateless INSTANCE; a
 * null input throws NullPointerException and a non-string throws ClassCastException.
 */
package app.garvavo.launch;

import io.reactivex.rxjava3.functions.Function;

/** Maps a string to whether it is non-empty. */
public final class NonEmptyStringPredicate<T, R> implements Function {

  public static final NonEmptyStringPredicate INSTANCE;

  @Override public Object apply(Object it) {
    return ((String) it).length() > 0;
  }

  public NonEmptyStringPredicate() {
  }

  static {
    INSTANCE = new NonEmptyStringPredicate();
  }
}
