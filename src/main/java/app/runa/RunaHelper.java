package app.runa;

import java.util.List;

import app.health.model.RunaBanner;

/**
 * Gives the home screen's "runa" banner groups their ad banners.
 */
public interface RunaHelper {
    List<RunaBanner> getRunaBanners();
}
