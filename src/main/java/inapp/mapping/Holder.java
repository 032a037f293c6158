/*
 * A stateless class with one shared instance created when the class loads.
 */
package inapp.mapping;

public final class Holder {
    public static final Holder instance = new Holder();
}
