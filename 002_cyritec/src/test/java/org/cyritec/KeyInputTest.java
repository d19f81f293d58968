/*
 * Checks that the key handler cancels every F3 key event and leaves other keys uncanceled.
 */
package org.cyritec;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraftforge.client.event.InputEvent;
import org.junit.jupiter.api.Test;

class KeyInputTest {

    @Test
    void keyEventsOfF3AreCanceled() {
        // GLFW's release, press and repeat
        for (int action = 0; action <= 2; action++) {
            // 292 and 294 are GLFW's codes for F3 and F5; actions 0 to 2 cover every GLFW action,
            // so no F3 event escapes.
            InputEvent.Key f3 = new InputEvent.Key(292, action);
            ForceFirstPerson.ClientEvents.onKeyInput(f3);
            assertTrue(f3.isCanceled());
        }

        InputEvent.Key f5 = new InputEvent.Key(294, 1);
        ForceFirstPerson.ClientEvents.onKeyInput(f5);
        assertFalse(f5.isCanceled());
    }
}
