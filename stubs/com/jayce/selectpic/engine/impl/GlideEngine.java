package com.jayce.selectpic.engine.impl;

import com.jayce.selectpic.engine.ImageEngine;

/**
 * Stand-in for the Matisse fork's GlideEngine: a small working replacement written from the app's
 * calls. Only passed to SelectionCreator.imageEngine; see ImageEngine.
 */
public class GlideEngine implements ImageEngine {
}
