package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAdConstant (no ad service is rebuilt): the
 * constants the app reads.
 */
public final class TTAdConstant {

    /** A click opens a landing page; the interaction type of the stand-in's banner ads. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    /** A click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }

    /** The scene a reward video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
