/*
 * Final implementation of factory.Factory that declares no members of its own.
 */
package defaults;

import factory.Factory;

public final class DefaultFactory implements Factory {
}
