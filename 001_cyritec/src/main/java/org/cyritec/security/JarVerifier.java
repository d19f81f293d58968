/*
 * Checks that the bytes of the two mod class files match fixed SHA-256 digests. verifyClasses
 * loads each listed file as a classpath resource, hashes it in chunks, hex-encodes the digest and
 * compares it with the stored value. A missing resource, a read error or a mismatch all end as one
 * RuntimeException.
 */
package org.cyritec.security;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class JarVerifier {


    /**
     * LinkedHashMap keeps insertion order, so files are checked, and the first failure is
     * reported, in the listed order. Keys are slash-separated resource paths, not class names.
     */
    private static final Map<String, String> EXPECTED_HASHES = new LinkedHashMap<>() {{

        put("org/cyritec/ForceFirstPerson.class",
                "27cc57a09dae65674de21ed1db9fdf90cc6be83192184e1b58cc5f6763211971");
        put("org/cyritec/ForceFirstPerson$ClientEvents.class",
                "3a7f7294081cc05e09c841d825a6ac83393e73b7fccfb865a9da34503791bb8b");

    }};

    public static void verifyClasses() {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

            for (Map.Entry<String, String> entry : EXPECTED_HASHES.entrySet()) {
                String classPath = entry.getKey();
                String expected = entry.getValue();

                try (InputStream in = JarVerifier.class.getClassLoader().getResourceAsStream(classPath)) {
                    if (in == null) throw new RuntimeException("Target class not found: " + classPath);

                    // One digest object serves every entry, and reset gives each file a fresh
                    // hash.
                    sha256.reset();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sha256.update(buffer, 0, read);
                    }

                    byte[] hashBytes = sha256.digest();
                    StringBuilder sb = new StringBuilder();
                    // %02x pads each byte to two lowercase hex digits, e.g. 0x0a gives "0a", so a
                    // 32-byte digest yields 64 characters.
                    for (byte b : hashBytes) sb.append(String.format("%02x", b));

                    String realHash = sb.toString();

                    if (!expected.equalsIgnoreCase(realHash)) {
                        throw new SecurityException(
                                "MOD TAMPER DETECTED in: " + classPath + "\n" +
                                        "Expected: " + expected + "\n" +
                                        "Found: " + realHash
                        );
                    }
                }
            }
        } catch (Exception e) {
            // Wraps every failure, including the SecurityException above, so callers see only this
            // exception with the cause attached.
            throw new RuntimeException("VERIFICATION FAILED: YOU ARE USING A FAKE VERSION OF THE MOD OR IT IS CORRUPTED!", e);
        }
    }
}
