/*
 * Checks that listed class files on the classpath still match recorded SHA-256 digests, and fails
 * hard if they do not. verifyClasses walks the path-to-digest map in insertion order and streams
 * each resource through one shared MessageDigest. It turns each result into lowercase hex and
 * compares it with the stored value, ignoring case. A missing resource, a mismatch or a digest
 * error all end in a RuntimeException.
 */
package org.cyritec.security;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class JarVerifier {
    // Map of Filename -> SHA-256 Hash of the class file
    private static final Map<String, String> HASHES = new LinkedHashMap<String, String>() {
        {
            // Keys are slash-separated classloader resource paths, and a nested class uses its
            // $-joined class file name.
            put("org/cyritec/ForceFirstPerson.class", "27cc57a09dae65674de21ed1db9fdf90cc6be83192184e1b58cc5f6763211971");
            put("org/cyritec/ForceFirstPerson$ClientEvents.class", "960fd4b181c3bb3f09a0a12a46023ff266928d9732e57cc56ebbd3d1cd88210c");
        }
    };

    public static void verifyClasses() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            for (Map.Entry<String, String> entry : HASHES.entrySet()) {
                String path = entry.getKey();
                String expectedHash = entry.getValue();

                // Load the class file directly from the JAR
                try (InputStream is = JarVerifier.class.getClassLoader().getResourceAsStream(path)) {
                    if (is == null) throw new RuntimeException("Target class not found: " + path);

                    // One digest instance is reused for every entry, so it must be cleared before
                    // each file's bytes are fed in.
                    digest.reset();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        digest.update(buffer, 0, read);
                    }

                    // Calculate actual hash
                    byte[] hashBytes = digest.digest();
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hashBytes) {
                        // Each byte becomes exactly two hex digits, so a 32-byte digest gives 64
                        // characters, the same length as the stored strings.
                        sb.append(String.format("%02x", b));
                    }
                    String actualHash = sb.toString();

                    // Compare
                    if (!expectedHash.equalsIgnoreCase(actualHash)) {
                        // If hashes differ, the mod was tampered with
                        throw new SecurityException("MOD TAMPER DETECTED in: " + path + "\n"
                        +"Expected: " + expectedHash + "\n"
                        +"Found: " + actualHash);
                    }
                }
            }
        } catch (Exception e) {
            // If verification fails, crash the game immediately
            throw new RuntimeException("VERIFICATION FAILED: YOU ARE USING A FAKE VERSION OF THE MOD OR IT IS CORRUPTED!", e);
        }
    }
}
