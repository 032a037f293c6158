/*
 * Base for shapes that build a Path from four bounds; title, subtitle and description stay null
 * unless a subclass overrides them.
 */
package app.mainthread;

import android.graphics.Path;

public abstract class PathProvider {


    public abstract Path createPath(float left, float top, float right, float bottom);

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getDescription() {
        return  null;
    }
}
