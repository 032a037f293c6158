/*
 * Holds a zero flag constant, and its static block only fetches the class loader.
 */
package fitness2;

public final class Defaults
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
        Defaults.class.getClassLoader();
    }
}
