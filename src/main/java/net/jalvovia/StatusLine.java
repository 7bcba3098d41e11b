/*
 * Holds the protocol, numeric code and reason message of an HTTP status line as immutable public
 * fields, and rebuilds the status text from them.
 */
package net.jalvovia;

import okhttp3.Protocol;

/**
 * An HTTP status line like "HTTP/1.1 200 OK".
 */
public final class StatusLine {
  public final Protocol protocol;

  public final int code;
  public final String message;

  public StatusLine(Protocol protocol, int code, String message) {
    this.protocol = protocol;
    this.code = code;
    this.message = message;
  }

  @Override
  public final String toString() {
    // Any protocol other than HTTP/1.0 is written as HTTP/1.1, so HTTP_2 with 200 and "OK" yields
    // "HTTP/1.1 200 OK".
    return new StringBuilder()
      .append(protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1")
      .append(' ')
      .append(code)
      .append(' ')
      .append(message)
      .toString();
  }
}
