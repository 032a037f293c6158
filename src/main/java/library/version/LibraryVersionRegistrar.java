/*
 * An instance factory that builds a LibraryVersion when the container asks for one. It takes the
 * Context from the container and gives it to the version provider to obtain the version string.
 */
package library.version;

import android.content.Context;

import registry.Container;
import registry.InstanceFactory;

public final class LibraryVersionRegistrar implements InstanceFactory {
    public final String libraryName;
    public final LibraryVersions.VersionProvider<Context> versionProvider;

    @Override
    public final Object create(Container container) {
        // Relies on the container holding a Context, which versionComponent declares as a
        // requirement.
        Context context = container.get(Context.class);
        return new LibraryVersion(this.libraryName, this.versionProvider.getVersion(context));
    }

    public LibraryVersionRegistrar(String str, LibraryVersions.VersionProvider<Context> versionProvider2) {
        this.libraryName = str;
        this.versionProvider = versionProvider2;
    }
}
