// Stand-in for the Minecraft client, not the game: only what the mod's parts call.
package net.minecraft.client;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** The player; null until a world is joined. */
    public Object f_91074_;

    /** The game options; null until they are created. */
    public Options f_91066_;

    /** The one client, which exists before any mod class loads. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
