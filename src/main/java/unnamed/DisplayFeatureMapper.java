/*
 * Maps one sidecar display feature through SidecarMapper, used as a one-argument callback.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureMapper implements Callback1 {
    @Override
    public final Object invoke(Object obj) {
        return SidecarMapper.map((SidecarDisplayFeature) obj);
    }
}
