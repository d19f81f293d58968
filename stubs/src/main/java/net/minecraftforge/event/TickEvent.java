// Stand-in for Forge, not Forge itself: only what the mod's parts call.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {

    /** Fired on every client tick. */
    public static class ClientTickEvent extends TickEvent {
    }
}
