/*
 * Turns a JSONObject into a value of type T.
 */
package app.events;

import org.json.JSONObject;

public interface JsonParser<T> {
    public T parse(JSONObject json);
}
