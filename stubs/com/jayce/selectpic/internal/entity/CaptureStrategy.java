package com.jayce.selectpic.internal.entity;

/**
 * Stand-in for the Matisse fork's CaptureStrategy: a small working replacement written from the
 * app's calls. Where a camera shot would be stored (public or private directory) and the
 * FileProvider authority; the platform picker used by this stand-in takes no camera shots, so
 * nothing reads it.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
