/*
 * Checks that constructing ForceFirstPerson fails its own integrity check and that its client tick
 * handler restores the first-person camera. The first three tests expect the same failure shape: a
 * RuntimeException starting "VERIFICATION FAILED: ", caused by a SecurityException that names the
 * class file, the expected SHA-256 and the found one in lowercase hex. The last test drives the
 * handler through the single shared Minecraft instance, so its player and options fields carry
 * over from step to step.
 */
package org.cyritec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.stream.Stream;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.event.TickEvent;
import org.cyritec.security.JarVerifier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Both parts run these: 002_cyritec compiles this folder as a test source too.
class ForceFirstPersonTest {

    /**
     * Slash-separated resource path, the same string the failure messages report.
     */
    private static final String CLASS_FILE = "org/cyritec/ForceFirstPerson.class";

    @Test
    void loadingRefusesARebuiltClass() throws Exception {
        String found;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(CLASS_FILE)) {
            // Hashes the class bytes actually on the test class path, so the expected message
            // holds whatever digest this build produced.
            found = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(in.readAllBytes()));
        }

        // The constructor is called directly, so its failure arrives unwrapped rather than inside
        // an InvocationTargetException.
        RuntimeException e = assertThrows(RuntimeException.class, ForceFirstPerson::new);

        assertTrue(e.getMessage().startsWith("VERIFICATION FAILED: "));
        assertEquals(SecurityException.class, e.getCause().getClass());
        assertEquals("MOD TAMPER DETECTED in: " + CLASS_FILE + "\n"
                + "Expected: 27cc57a09dae65674de21ed1db9fdf90cc6be83192184e1b58cc5f6763211971\n"
                + "Found: " + found, e.getCause().getMessage());
    }

    @Test
    void loadingOnADedicatedServerReachesTheCheck() throws Exception {
        // A dedicated server has no client classes; the mod's own classes load afresh beside it.
        ClassLoader server = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Refusing the org.cyritec prefix stops parent delegation, so the URLClassLoader
                // below defines the mod classes itself, against a parent that supplies no client
                // class.
                if (name.startsWith("net.minecraft.client.") || name.startsWith("org.cyritec.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };
        // The location holding ForceFirstPerson becomes the only URL of the fresh loader.
        URL classes = ForceFirstPerson.class.getProtectionDomain().getCodeSource().getLocation();

        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, server)) {
            // Passes only if the constructor throws the check's failure; a missing client class
            // would give a different message or fail before construction.
            InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> Class
                    .forName(ForceFirstPerson.class.getName(), true, loader).getDeclaredConstructor().newInstance());
            assertTrue(e.getCause().getMessage().startsWith("VERIFICATION FAILED: "));
        }
    }

    @Test
    void verifyingFailsWhereTheClassIsMissingOrAltered(@TempDir Path dir) throws Exception {
        // JarVerifier alone, loaded from a copy of its class files, finds no ForceFirstPerson.
        Path classes = Path.of(JarVerifier.class.getResource("JarVerifier.class").toURI()).getParent();
        // Only the security package is copied, and the loader's parent is the platform loader, so
        // at first no ForceFirstPerson class file can be found.
        Path copy = Files.createDirectories(dir.resolve("org/cyritec/security"));
        try (Stream<Path> files = Files.list(classes)) {
            for (Path file : (Iterable<Path>) files::iterator) Files.copy(file, copy.resolve(file.getFileName()));
        }

        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            Class<?> verifier = loader.loadClass(JarVerifier.class.getName());
            // Looked up reflectively because this copy of JarVerifier is a different class from
            // the one imported here.
            Method verify = verifier.getMethod("verifyClasses");
            InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> verify.invoke(null));
            // The message sits two causes deep: InvocationTargetException wraps what verifyClasses
            // threw, which wraps the exception naming the file.
            assertEquals("Target class not found: " + CLASS_FILE, e.getCause().getCause().getMessage());

            // A file whose digest holds a zero byte, which the hex rule writes as "00".
            Files.writeString(dir.resolve(CLASS_FILE), "b");
            // The one-character file now sits at the class path, so the class is present but
            // altered and a digest mismatch is reported instead.
            e = assertThrows(InvocationTargetException.class, () -> verify.invoke(null));
            // Only the found digest at the end is compared.
            assertTrue(e.getCause().getCause().getMessage()
                    .endsWith("\nFound: 3e23e8160039594a33894f6564e1b1348bbd7a0088d42c4acb73eeaed59c009d"));
        }
    }

    @Test
    void clientTickPutsTheCameraBackInFirstPerson() {
        // The instance is shared, so each step below sets both fields itself.
        Minecraft mc = Minecraft.m_91087_();
        Options options = new Options();
        options.m_92157_(CameraType.THIRD_PERSON_BACK);

        // With no player the camera must stay as set, even though options exist.
        mc.f_91074_ = null;
        mc.f_91066_ = options;
        ForceFirstPerson.ClientEvents.onClientTick(new TickEvent.ClientTickEvent());
        assertEquals(CameraType.THIRD_PERSON_BACK, options.m_92176_());

        // Any non-null object counts as a player; with options still null this call must return
        // without throwing.
        mc.f_91074_ = new Object();
        mc.f_91066_ = null;
        ForceFirstPerson.ClientEvents.onClientTick(new TickEvent.ClientTickEvent());

        mc.f_91066_ = options;
        ForceFirstPerson.ClientEvents.onClientTick(new TickEvent.ClientTickEvent());
        // With both player and options present, the third-person camera is switched back.
        assertEquals(CameraType.FIRST_PERSON, options.m_92176_());
    }
}
