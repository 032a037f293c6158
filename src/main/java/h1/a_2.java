/*
 * Holds six color-appearance values and converts between them and an int color. a(int) splits the
 * color into channels and passes each through b_2.a. It then applies the matrices b_2.d and b_2.a,
 * the factors of n_2.k and a compressive power response. From these it derives hue from two
 * opponent signals, lightness from an achromatic sum, and chroma and the a/b coordinates. b fills
 * the record directly from lightness, chroma and hue. c runs the steps backwards under given
 * conditions and passes the results to i1.a_2.a.
 */
package h1;

import android.graphics.Color;

/**
 * Color appearance values: hue, chroma, J, a compressed J, and the a and b coordinates.
 */
public final class a_2 {
    /**
     * Order follows a's return: a hue in degrees, b chroma, c lightness, d compressed lightness, e
     * and f the a and b coordinates.
     */
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public a_2(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public static a_2 a(int color) {
        n_2 conditions = n_2.k;
        float red = b_2.a(Color.red(color));
        float green = b_2.a(Color.green(color));
        float blue = b_2.a(Color.blue(color));
        float[][] rgbToXyz = b_2.d;
        float[] xRow = rgbToXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = rgbToXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = rgbToXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        float[][] xyzToCone = b_2.a;
        float[] rRow = xyzToCone[0];
        float rCone = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = xyzToCone[1];
        float gCone = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = xyzToCone[2];
        float bCone = x * bRow[0] + y * bRow[1] + z * bRow[2];
        float[] rgbD = conditions.g;
        float rD = rgbD[0] * rCone;
        float gD = rgbD[1] * gCone;
        float bD = rgbD[2] * bCone;
        float fl = conditions.h;
        // Taking the absolute value keeps the fractional power defined for negative inputs;
        // Math.signum restores the sign on the next three lines.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        float opponentA = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float opponentB = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 gives degrees from -180 to 180, and negatives are shifted up: opponentB = -1 and
        // opponentA = 0 give -90, which is stored as 270.
        float hue = (float) Math.atan2(opponentB, opponentA) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float ac = p2 * conditions.b;
        float aw = conditions.a;
        float jScale = conditions.j;
        float dScale = conditions.d;
        // Lightness is 100 times (ac / conditions.a) raised to j times d, so ac equal to
        // conditions.a gives exactly 100.
        float lightness = (float) Math.pow(ac / aw, jScale * dScale) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float awPlus4 = aw + 4.0F;
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.e * conditions.c
                * (float) Math.sqrt(opponentB * opponentB + opponentA * opponentA) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.f), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = conditions.i * chroma;
        Math.sqrt(alpha * dScale / awPlus4);
        // Zero colorfulness gives mStar 0, and so a and b coordinates of 0.
        float mStar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        // The fourth value is 1.7*J/(0.007*J + 1): J = 100 gives 170/1.7 = 100, and J = 50 gives
        // 85/1.35, about 62.96.
        return new a_2(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Builds the record from lightness, chroma and hue under n_2.k. The hue is stored as passed,
     * without wrapping into 0 to 360.
     */
    public static a_2 b(float lightness, float chroma, float hue) {
        n_2 conditions = n_2.k;
        float dScale = conditions.d;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float awPlus4 = conditions.a + 4.0F;
        float colorfulness = conditions.i * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * conditions.d / awPlus4);
        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new a_2(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Inverse of a: it recovers the opponent signals from the stored hue, chroma and lightness,
     * undoes the response compression and the rgbD scaling, and applies b_2.b. a and b both read
     * n_2.k, so only those same conditions retrace a's path.
     */
    public final int c(n_2 conditions) {
        float chroma = this.b;
        float lightness = this.c;
        float alpha;
        // Zero lightness would divide by sqrt(0); both zero cases set alpha to 0, which makes t,
        // gamma and both opponent signals 0.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.f), 0.73), 1.1111111111111112);
        double hueRadians = a * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float lightnessRoot = (float) Math.pow(lightness / 100.0, 1.0 / conditions.d / conditions.j);
        float ac = conditions.a * lightnessRoot;
        float p1 = eHue * 3846.1538F * conditions.e * conditions.c;
        float p2 = ac / conditions.b;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma scales the unit hue direction (hueCos, hueSin) into the two opponent signals.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float opponentA = hueCos * gamma;
        float opponentB = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * opponentB + (451.0F * opponentA + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * opponentA - 261.0F * opponentB) / 1403.0F;
        float bA = (p2Scaled - opponentA * 220.0F - opponentB * 6300.0F) / 1403.0F;
        // When |rA| exceeds 400 the base turns negative, and a fractional power of it would be
        // NaN, so Math.max clamps it to 0; gC and bC do the same.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float scale = 100.0F / conditions.h;
        float rC = rSign * scale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * scale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * scale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.g;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] coneToXyz = b_2.b;
        float[] xRow = coneToXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = coneToXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = coneToXyz[2];
        return i1.a_2.a(x, y, rF * zRow[0] + gF * zRow[1] + bF * zRow[2]);
    }
}
