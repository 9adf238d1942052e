package app.libversion;

import b.c.b.g.e_2;
import b.c.b.g.h;
import b.c.b.g.x;

import java.util.Set;

public final class LibraryVersionRegistrar implements h {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public Object a(e_2 container) {
        Set libraries = ((x) container).c(VersionedLibrary.class);
        // lazily create the shared registry (double-checked locking)
        LibraryRegistry instance = LibraryRegistry.instance;
        if (instance == null) {
            synchronized (LibraryRegistry.class) {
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
