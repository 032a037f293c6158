/*
 * Holds one shared Ktor AttributeKey, named BodyTypeAttributeKey, for storing a TypeInfo value in
 * attributes.
 */
package http.request;

import app.reflect.TypeInfo;
import io.ktor.util.AttributeKey;

public final class BodyTypeKeys {
    public static final AttributeKey<TypeInfo> bodyTypeAttributeKey = new AttributeKey<>("BodyTypeAttributeKey");

}
