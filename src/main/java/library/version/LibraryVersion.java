/*
 * A value object that pairs a library name with its version. The constructor rejects nulls, and
 * equality compares through the getters, so it matches any LibraryVersionBase with the same two
 * strings.
 */
package library.version;

public final class LibraryVersion extends LibraryVersionBase {
    public final String libraryName;

    public final String version;

    /**
     * The name is checked first, so if both arguments are null the message is "Null libraryName".
     */
    public LibraryVersion(String str, String str2) {
        if (str != null) {
            this.libraryName = str;
            if (str2 != null) {
                this.version = str2;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryVersionBase implementation can be equal to this object, not just
        // LibraryVersion.
        if (!(obj instanceof LibraryVersionBase)) {
            return false;
        }
        LibraryVersionBase libraryVersionBase = (LibraryVersionBase) obj;
        return this.libraryName.equals(libraryVersionBase.getLibraryName()) && this.version.equals(libraryVersionBase.getVersion());
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash, so swapping name and version usually changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }
}
