package app.libversion;

/**
 * A library name with its version; LibraryVersion is the one kind there is.
 */
public abstract class VersionedLibrary {
}
