/*
 * Stand-in for Compose material3's slider state: its position.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class Slider {
    @JvmField val position = AtomicReference(0f)
}
