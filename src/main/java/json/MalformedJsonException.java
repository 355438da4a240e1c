package json;

import java.io.IOException;

/** Thrown when a reader encounters malformed JSON. */
public final class MalformedJsonException extends IOException {

  /**
   * Being an IOException, malformed input is caught by any caller that already handles read
   * failures.
   */
  public MalformedJsonException(String message) {
    super(message);
  }
}
