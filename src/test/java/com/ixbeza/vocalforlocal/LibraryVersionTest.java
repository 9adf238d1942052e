/*
 * Builds a Firebase component runtime with two library-version entries and a VersionProvider made
 * by LibraryVersionRegistrar, and checks the user agent it returns.
 */
package com.ixbeza.vocalforlocal;

import app.libversion.LibraryVersion;
import app.libversion.LibraryVersionRegistrar;
import app.libversion.VersionProvider;
import app.libversion.VersionedLibrary;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

public class LibraryVersionTest {
    @Test
    @SuppressWarnings("unchecked")
    public void userAgentJoinsTheContainersLibraryVersions() {
        // Runnable::run runs any executor work inline and no registrars are given, so only the
        // three listed components exist.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new LibraryVersion("fire-core", "16.0.0"), VersionedLibrary.class),
                Component.intoSet(new LibraryVersion("vocal", "2.5"), VersionedLibrary.class),
                Component.builder(VersionProvider.class).add(Dependency.setOf(VersionedLibrary.class))
                        .factory(LibraryVersionRegistrar.INSTANCE).build());
        String userAgent = runtime.get(VersionProvider.class).getUserAgent();
        // Set order is unspecified, so entries are compared as a set; the length check, 26
        // characters for 16 + 1 + 9, rules out extra separators or entries.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/16.0.0", "vocal/2.5")), new HashSet<>(Arrays.asList(userAgent.split(" "))));
        assertEquals("fire-core/16.0.0 vocal/2.5".length(), userAgent.length());
    }
}
