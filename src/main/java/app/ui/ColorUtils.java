/*
 * Color helpers that scale alpha, resolve theme attribute colors, test whether a color is light by
 * its luminance, and blend one color over another. isLightColor reuses a per-thread scratch array
 * so repeated calls do not allocate.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.google.android.material.resources.MaterialAttributes;

public final class ColorUtils {
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static int withAlpha(int color, int alpha) {
        // The given alpha scales the color's own alpha rather than replacing it: existing alpha
        // 200 with 128 gives 200*128/255 = 100 after integer division.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, ((Color.alpha(color) * alpha) / 255));
    }

    public static int resolveAttrColor(Context context, int attr, int defaultColor) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value != null) {
            int resourceId = value.resourceId;
            // A nonzero resourceId means the attribute points at a color resource, which is looked
            // up; otherwise data holds the color inline. Unresolved attributes keep defaultColor.
            defaultColor = resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
        }
        return defaultColor;
    }

    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        // Throws when the attribute is missing, naming the view's class in the message.
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
    }

    public static boolean isLightColor(int color) {
        // Color 0 returns false at once; for every other color the alpha channel is ignored.
        if (color != 0) {
            ThreadLocal<double[]> threadLocal = TEMP_ARRAY;
            double[] outXyz = (double[]) threadLocal.get();
            if (outXyz == null) {
                outXyz = new double[3];
                threadLocal.set(outXyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            } else {
                // sRGB channels to linear values
                double redLinear = red / 255.0d;
                // Below 0.04045 the curve is linear; above it the 2.4 power applies, so 128/255 =
                // 0.502 becomes about 0.216.
                if (redLinear < 0.04045d) {
                    redLinear = redLinear / 12.92d;
                } else {
                    redLinear = Math.pow((redLinear + 0.055d) / 1.055d, 2.4d);
                }
                double greenLinear = green / 255.0d;
                if (greenLinear < 0.04045d) {
                    greenLinear = greenLinear / 12.92d;
                } else {
                    greenLinear = Math.pow((greenLinear + 0.055d) / 1.055d, 2.4d);
                }
                double blueLinear = blue / 255.0d;
                if (blueLinear < 0.04045d) {
                    blueLinear = blueLinear / 12.92d;
                } else {
                    blueLinear = Math.pow((blueLinear + 0.055d) / 1.055d, 2.4d);
                }
                outXyz[0] = (((redLinear * 0.4124d) + (greenLinear * 0.3576d)) + (blueLinear * 0.1805d)) * 100.0d;
                // Only this Y row is read. It is relative luminance times 100, so white gives 100
                // and grey 0x808080 about 21.6.
                outXyz[1] = (((greenLinear * 0.7152d) + (redLinear * 0.2126d)) + (blueLinear * 0.0722d)) * 100.0d;
                outXyz[2] = (((redLinear * 0.0193d) + (greenLinear * 0.1192d)) + (blueLinear * 0.9505d)) * 100.0d;
                double luminance = outXyz[1];
                // Light means luminance above half: white at 1.0 passes, while 0x808080 at 0.216
                // does not.
                return luminance / 100.0d > 0.5d;
            }
        }
        return false;
    }

    public static int blendColor(float alphaFactor, int backgroundColor, int overlayColor) {
        // Overlay alpha is scaled by alphaFactor and rounded before compositing over the
        // background; alpha 255 with factor 0.5 gives 127.5, which rounds to 128.
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, Math.round(((float) Color.alpha(overlayColor)) * alphaFactor)), backgroundColor);
    }
}
