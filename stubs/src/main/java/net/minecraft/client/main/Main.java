// Stand-in for the Minecraft client's start, not the game: it gives the one client its options,
// then does Forge's part for each mod class named on the command line, which is to construct it.
package net.minecraft.client.main;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.fml.common.Mod;

public class Main {

    public static void main(String[] args) throws ReflectiveOperationException {
        Minecraft.m_91087_().f_91066_ = new Options();

        for (String name : args) {
            Class<?> modClass = Class.forName(name);
            String modId = modClass.getAnnotation(Mod.class).value();
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                // As the loading-error screen does: the mod id, then the whole cause chain.
                System.out.println("Mod " + modId + " failed to load:");
                for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                    System.out.println(cause);
                }
                System.exit(1);
            }
            System.out.println("Mod " + modId + " loaded");
        }
    }
}
