// Stand-in for Forge, not Forge itself: only what the mod's parts call.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
