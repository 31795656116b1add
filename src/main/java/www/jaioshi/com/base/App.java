package www.jaioshi.com.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * The Application: sets up Fresco (without its native code, which a JVM host cannot load) and the
 * ad SDK before the first screen.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any screen because Fresco must be initialized before a SimpleDraweeView
        // is inflated.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
        TTAdManagerHolder.init(this);
    }
}
