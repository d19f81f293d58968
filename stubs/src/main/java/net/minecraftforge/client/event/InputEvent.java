// Stand-in for Forge, not Forge itself: only what the mod's parts call.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    /** A key was pressed, released or repeated; key and action are GLFW codes. */
    public static class Key extends InputEvent {

        private final int key;
        private final int action;

        public Key(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() {
            return key;
        }

        public int getAction() {
            return action;
        }
    }
}
