/*
 * Reads and writes posture and display features on window Sidecar objects whether the loaded
 * classes expose them as public fields or as getter and setter methods. Each helper tries the
 * field first; a missing field surfaces as NoSuchFieldError and the helper retries by reflection,
 * absorbing reflective failures: posture reads fall back to 0, feature reads to Unit2.INSTANCE,
 * and writes do nothing.
 */
package unnamed;

import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class SidecarCompat {
    public static int getPosture(SidecarDeviceState sidecarDeviceState) {
        int i;
        sidecarDeviceState.getClass();
        try {
            // Throws NoSuchFieldError when the loaded SidecarDeviceState has no posture field,
            // which sends control to the reflective getter.
            return sidecarDeviceState.posture;
        } catch (NoSuchFieldError e) {
            try {
                Object invoke = SidecarDeviceState.class.getMethod("getPosture", null).invoke(sidecarDeviceState, null);
                invoke.getClass();
                i = ((Integer) invoke).intValue();
            } catch (NoSuchMethodException e2) {
                // Each reflective failure reports posture 0.
                i = 0;
            } catch (IllegalAccessException e3) {
                i = 0;
            } catch (InvocationTargetException e4) {
                i = 0;
            }
            return i;
        }
    }

    public static int getValidPosture(SidecarDeviceState sidecarDeviceState) {
        sidecarDeviceState.getClass();
        int posture = getPosture(sidecarDeviceState);
        // Only 0 through 4 pass; for example 5 or -1 both come back as 0.
        if (posture >= 0 && posture <= 4) {
            return posture;
        }
        return 0;
    }

    public static List getDisplayFeatures(SidecarWindowLayoutInfo sidecarWindowLayoutInfo) {
        Unit2 unit2 = Unit2.INSTANCE;
        sidecarWindowLayoutInfo.getClass();
        // Starts from Unit2.INSTANCE, which every failed path returns.
        List list = unit2;
        try {
            list = sidecarWindowLayoutInfo.displayFeatures;
        } catch (NoSuchFieldError e) {
            try {
                Object invoke = SidecarWindowLayoutInfo.class.getMethod("getDisplayFeatures", null).invoke(sidecarWindowLayoutInfo, null);
                invoke.getClass();
                list = (List) invoke;
            } catch (NoSuchMethodException e2) {
            } catch (IllegalAccessException e3) {
            } catch (InvocationTargetException e4) {
            }
        }
        // A null field or getter result is also replaced, so callers never receive null.
        return list != null ? list : unit2;
    }

    /**
     * When both the field and the reflective setter fail, the call returns normally and the
     * posture is left as it was.
     */
    public static void setPosture(SidecarDeviceState sidecarDeviceState, int i) {
        try {
            sidecarDeviceState.posture = i;
        } catch (NoSuchFieldError e) {
            try {
                SidecarDeviceState.class.getMethod("setPosture", Integer.TYPE).invoke(sidecarDeviceState, Integer.valueOf(i));
            } catch (NoSuchMethodException e2) {
            } catch (IllegalAccessException e3) {
            } catch (InvocationTargetException e4) {
            }
        }
    }
}
