/*
 * A request whose body is the public body string. It sets a JSON Content-Type header at
 * construction and writes the body as UTF-8 text to the stream it is given.
 */
package http.request2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class StringRequest extends HttpRequest<String> {

    public String body;

    public StringRequest(String url, String method) {
        super(url, method);
        // Stored through the inherited headers map, so callers can overwrite it after
        // construction.
        headers.put("Content-Type", "application/json");
    }

    @Override
    public final void writeBody(OutputStream outputStream) throws IOException {
        String body = getBody();
        // A null body writes nothing and leaves the stream open.
        if (body == null) return;

        // Try-with-resources flushes the buffered text and closes the writer, which also closes
        // the passed output stream.
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"))) {
            writer.write(body);
        }
    }

    @Override
    public String getBody() {
        return body;
    }
}
