package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CustomAdapt: the interface only, written from the app's calls.
 * A screen implementing it names the design size its layout is scaled to.
 */
public interface CustomAdapt {

    /** The design width (or height, see isBaseOnWidth) in dp. */
    float getSizeInDp();

    /** True to scale by the screen width, false by its height. */
    boolean isBaseOnWidth();
}
