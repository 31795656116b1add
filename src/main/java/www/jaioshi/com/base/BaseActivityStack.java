/*
 * Keeps a process-wide registry of live activities in a static Stack, created lazily on the first
 * add, so every other method first checks it for null. BaseAty adds each activity in onCreate and
 * removes it in onDestroy through finishActivity. finishAllActivity calls finish() on every
 * tracked activity except one whose class name equals the fixed main-activity string. isActivity
 * is read by BaseAty to decide whether to lock portrait.
 */
package www.jaioshi.com.base;

import android.app.Activity;
import android.content.ComponentName;

import java.util.Stack;

public final class BaseActivityStack {

    /**
     * An eager singleton whose instance holds no state, because the stack itself is static.
     */
    private static final BaseActivityStack instance = new BaseActivityStack();
    private static Stack<Activity> activityStack;

    public static BaseActivityStack create() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Entries are not removed here; each finished activity leaves the stack later, when its own
     * onDestroy calls finishActivity.
     */
    public void finishAllActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            for (int i = 0; i < activityStack.size(); i++) {
                if (activityStack.get(i) != null) {
                    Activity activity = activityStack.get(i);
                    if (!("com.android.juhebao.project.activity.MainActivity".equals(activityStack.get(i).getComponentName().getClassName()))) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Matches entries by ComponentName and then removes the exact instance passed in.
     */
    public void finishActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            for (int i = 0; i < activityStack.size(); i++) {
                ComponentName componentName = activityStack.get(i).getComponentName();
                if (activity.getComponentName().equals(componentName)) {
                    activityStack.remove(activity);
                }
            }
        }
    }

    /**
     * Returns true as soon as any non-null entry has the class name given here, the one activity
     * that is not held to portrait.
     */
    public static boolean isActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            for (int i = 0; i < activityStack.size(); i++) {
                if (activityStack.get(i) != null) {
                    if ("www.haitiku.com.activity.ClassifiAty".equals(activityStack.get(i).getComponentName().getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
