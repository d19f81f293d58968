// Stand-in for the Minecraft client's options, not the game: only what the mod's parts call.
package net.minecraft.client;

public class Options {

    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** The camera type. */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** Sets the camera type. */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
