package org.cyritec;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.cyritec.security.JarVerifier;

// Registers the mod with Forge under the given mod ID.
@Mod(ForceFirstPerson.MODID)
public class ForceFirstPerson {

    // Defines the mod ID as a constant for easy access.
    public static final String MODID = "forcefirstperson";

    // This constructor runs when Forge loads the mod
    public ForceFirstPerson() {
        // Check that the class files were not changed
        JarVerifier.verifyClasses();
    }

    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEvents {

        /**
         * Resolved once when this client-only class loads and shared by the tick handler below.
         */
        private static final Minecraft mc = Minecraft.m_91087_();

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // 292 is the GLFW key code for F3
            if (event.getKey() == 292) {
                // Every event for key 292 is canceled, whether it is a press, release or repeat.
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Returns early until both fields exist, so the option read below never dereferences
            // null.
            if (mc.f_91074_ == null || mc.f_91066_ == null) return;


            Options options = mc.f_91066_;
            // This runs every client tick, so any other camera type is reverted within one tick,
            // and the setter runs only on change.
            if (options.m_92176_() != CameraType.FIRST_PERSON) {
                options.m_92157_(CameraType.FIRST_PERSON);
            }
        }
    }
}
