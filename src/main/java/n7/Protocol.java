package n7;

/**
 * The HTTP protocol of a connection (OkHttp Protocol).
 */
public enum Protocol {
    HTTP_1_0, HTTP_1_1, HTTP_2
}
