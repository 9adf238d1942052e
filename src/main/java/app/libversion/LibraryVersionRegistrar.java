/*
 * A component factory that gathers every VersionedLibrary component from the container. It wraps
 * them, together with one process-wide LibraryRegistry, in a new LibraryVersionInfo.
 */
package app.libversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class LibraryVersionRegistrar implements ComponentFactory {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        Set libraries = container.setOf(VersionedLibrary.class);
        // lazily create the shared registry (double-checked locking)
        LibraryRegistry instance = LibraryRegistry.instance;
        if (instance == null) {
            synchronized (LibraryRegistry.class) {
                // The registry is read again under the lock, so two threads that both passed the
                // first check create only one registry.
                instance = LibraryRegistry.instance;
                if (instance == null) {
                    instance = new LibraryRegistry();
                    LibraryRegistry.instance = instance;
                }
            }
        }
        return new LibraryVersionInfo(libraries, instance);
    }
}
