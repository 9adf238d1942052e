/*
 * Keeps one shared registry reference and the set of versioned libraries recorded into it.
 */
package app.libversion;

import java.util.HashSet;
import java.util.Set;

/**
 * The libraries registered while the app runs. Reads and writes of libraries lock on the set.
 */
public class LibraryRegistry {
    public static volatile LibraryRegistry instance;
    public final Set<VersionedLibrary> libraries = new HashSet<>();
}
