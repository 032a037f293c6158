/*
 * A base description of an HTTP request. The url and method are fixed, the headers are mutable,
 * and the timeout defaults to 10000. Subclasses supply the body and how it is written to an output
 * stream.
 */
package http.request2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequest<T> {

    public final String url;
    public final String method;
    /**
     * A LinkedHashMap keeps headers in insertion order.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public int timeout = 10000;

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public abstract T getBody();

    public abstract void writeBody(OutputStream outputStream) throws IOException;
}
