/*
 * Builds registrations that publish a LibraryVersionBase. One form uses a fixed version string;
 * the other computes the version from a Context when the container creates it.
 */
package library.version;

import android.content.Context;

import registry.Registration;
import registry.Requirement;
import registry.ValueFactory;

public final class LibraryVersions {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static Registration<?> libraryComponent(String str, String str2) {
        // Built immediately, so a null name or version throws here, when the registration is made.
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Registration.Builder builder = Registration.builder(LibraryVersionBase.class);
        builder.type = 1;
        builder.factory = new ValueFactory(libraryVersion);
        return builder.build();
    }

    public static Registration<?> versionComponent(String str, VersionProvider<Context> versionProvider) {
        Registration.Builder builder = Registration.builder(LibraryVersionBase.class);
        builder.type = 1;
        // Declares the Context dependency that LibraryVersionRegistrar.create later fetches from
        // the container.
        builder.add(Requirement.required(Context.class));
        builder.factory = new LibraryVersionRegistrar(str, versionProvider);
        return builder.build();
    }
}
