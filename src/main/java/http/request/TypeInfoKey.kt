package http.request

/** The attribute key under which a request builder keeps its body's TypeInfo. */
internal val TYPE_INFO_KEY get() = BodyTypeKeys.bodyTypeAttributeKey
