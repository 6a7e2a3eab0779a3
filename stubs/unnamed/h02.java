/*
 * Stand-in for Compose's KeyframesSpec.KeyframesSpecConfig under its shrunk name: its duration a
 * and a(value, time), the keyframe added at that time, whose easing is b (ActionDispatcher case 24).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class h02 {
    public int a;
    public gm0 b;
    public final List<h02> keyframes = new ArrayList<>();
    public Object value;
    public int time;

    public h02 a(Object value, int time) {
        h02 keyframe = new h02();
        keyframe.value = value;
        keyframe.time = time;
        keyframes.add(keyframe);
        return keyframe;
    }
}
