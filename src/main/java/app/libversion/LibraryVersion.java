/*
 * An immutable name/version pair with value equality. Two instances are equal when both fields
 * match, and hashCode mixes both fields so that equal pairs hash alike.
 */
package app.libversion;

public final class LibraryVersion extends VersionedLibrary {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VersionedLibrary)) {
            return false;
        }
        LibraryVersion other = (LibraryVersion) obj;
        if (!this.libraryName.equals(other.libraryName) || !this.version.equals(other.version)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The name's hash is XORed with 1000003 and multiplied by 1000003, then XORed with the
        // version's hash, so both fields affect the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }

    public LibraryVersion(String libraryName, String version) {
        // Nulls are rejected up front, with libraryName checked first, so equals and hashCode
        // never meet a null field.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }
}
