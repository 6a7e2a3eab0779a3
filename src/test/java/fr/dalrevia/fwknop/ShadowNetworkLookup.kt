package fr.dalrevia.fwknop

import android.net.Network
import java.net.InetAddress
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork

/**
 * A name looked up on a network (the route NetworkSelector picks): Android's per-network resolver
 * is not on the JVM, so the host's resolver answers. ShadowNetwork keeps the rest (bound sockets).
 */
@Implements(Network::class)
class ShadowNetworkLookup : ShadowNetwork() {
    @Implementation
    fun getAllByName(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
}
