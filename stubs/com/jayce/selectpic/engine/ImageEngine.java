package com.jayce.selectpic.engine;

/**
 * Stand-in for the Matisse fork's ImageEngine: a small working replacement written from the app's
 * calls. The platform picker draws its own thumbnails, so the engine needs no methods.
 */
public interface ImageEngine {
}
