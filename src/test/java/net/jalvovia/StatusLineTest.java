/*
 * Checks that StatusLine prints the protocol, code and message separated by single spaces, for
 * both HTTP/1.0 and HTTP/1.1.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;

import okhttp3.Protocol;

import org.junit.Test;

public class StatusLineTest {
    @Test
    public void printsProtocolCodeAndMessage() {
        assertEquals("HTTP/1.0 200 OK", new StatusLine(Protocol.HTTP_1_0, 200, "OK").toString());
        assertEquals("HTTP/1.1 404 Not Found", new StatusLine(Protocol.HTTP_1_1, 404, "Not Found").toString());
    }
}
