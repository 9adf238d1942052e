/*
 * Builds a user-agent style string of library versions. A fixed part is joined once at
 * construction from the given set, and getUserAgent appends whatever the shared registry holds
 * when it is called.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo implements VersionProvider {
    public final String libraryList;
    public final LibraryRegistry registry;

    /**
     * Each entry becomes name/version, with entries separated by single spaces in iteration order.
     * For example, a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String joinLibraryVersions(Set<VersionedLibrary> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionedLibrary> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        Set registered;
        synchronized (this.registry.libraries) {
            registered = Collections.unmodifiableSet(this.registry.libraries);
        }
        // With an empty registry only the fixed part is returned. Otherwise a space and the
        // registry's entries are appended.
        if (!registered.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.libraryList);
            sb.append(' ');
            Set current;
            synchronized (this.registry.libraries) {
                current = Collections.unmodifiableSet(this.registry.libraries);
            }
            sb.append(joinLibraryVersions(current));
            return sb.toString();
        }
        return this.libraryList;
    }

    public LibraryVersionInfo(Set<VersionedLibrary> set, LibraryRegistry libraryRegistry) {
        this.libraryList = joinLibraryVersions(set);
        this.registry = libraryRegistry;
    }
}
