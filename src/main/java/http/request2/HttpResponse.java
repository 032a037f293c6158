/*
 * An immutable holder for a response's status code, multi-valued headers and body text, with a 2xx
 * success check.
 */
package http.request2;

import java.util.List;
import java.util.Map;

public class HttpResponse {

    public final int code;
    public final Map<String, List<String>> headers;
    public final String body;

    public HttpResponse(int code, Map<String, ? extends List<String>> headers, String body) {
        this.code = code;
        // The unchecked cast stores the caller's map itself, not a copy.
        this.headers = (Map<String, List<String>>) headers;
        this.body = body;
    }

    public final boolean isSuccessful() {
        // Both bounds are inclusive: 200 and 299 count as successful, while 199 and 300 do not.
        return 200 <= this.code && 299 >= this.code;
    }

    @Override
    public final String toString() {
        // The body is printed between single quotes, so a null body shows as 'null'.
        StringBuilder sb = new StringBuilder();
        sb.append("Response{code=");
        sb.append(this.code);
        sb.append(", headers=");
        sb.append(this.headers);
        sb.append(", body='");
        sb.append(this.body);
        sb.append("'}");
        return sb.toString();
    }
}
