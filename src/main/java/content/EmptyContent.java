package content;

import io.ktor.http.content.OutgoingContent;

public final class EmptyContent extends OutgoingContent.NoContent {

    /**
     * This is a shared single instance whose getContentLength() always returns 0.
     */
    public static final EmptyContent instance = new EmptyContent();

    @Override
    public final Long getContentLength() {
        return Long.valueOf(0L);
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}
