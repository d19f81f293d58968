/*
 * Registers a Forge mod whose constructor runs the class hash check in JarVerifier before anything
 * else. On the client, each tick reads the camera type from the options and passes FIRST_PERSON to
 * m_92157_ whenever the current type differs.
 */
package org.cyritec;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

import org.cyritec.security.JarVerifier;

@Mod("forcefirstperson")
public class ForceFirstPerson {

    public static final String MODID = "forcefirstperson";

    public ForceFirstPerson() {
        // A missing class file or a hash mismatch surfaces here as a RuntimeException, so
        // construction of the mod fails.
        JarVerifier.verifyClasses();
    }

    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        private static final Minecraft mc = Minecraft.m_91087_();

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {

            if (event.getKey() == GLFW.GLFW_KEY_F5) {

                event.getAction();
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {

            // Skips the tick while either field is null, so options are neither read nor changed
            // then.
            if (mc.f_91074_ == null || mc.f_91066_ == null) return;

            Options options = mc.f_91066_;
            CameraType current = options.m_92176_();

            if (current != CameraType.FIRST_PERSON) {
                options.m_92157_(CameraType.FIRST_PERSON);
            }
        }
    }
}
