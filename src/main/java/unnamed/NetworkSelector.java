/*
 * Chooses how traffic should be routed relative to the device's VPN and returns the choice as a
 * NetworkQrEncoder. Without an active VPN it reports only the active non-VPN network. With a VPN
 * it reads the routing mode from a state flow fed by the store, looks for a validated physical
 * network with internet access, and checks that a datagram socket can be bound to it. In AUTO mode
 * it also attaches the VPN's routes. A failure at any of these steps ends in an encoder with a
 * null network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Build;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

// While a VPN is the active network, looks for a validated non-VPN network
// (preferring Wi-Fi) that sockets can be bound to directly.
public final class NetworkSelector {
    public final SessionController store;
    public final ConnectivityManager connectivity;
    /**
     * Derived from store.stateFlow and started eagerly with null as its initial value, so reading
     * it early can still give null.
     */
    public final StateFlow networkState;

    public NetworkSelector(Context context, SessionController store, CoroutineScope dispatcher) {
        super();
        // These calls throw NullPointerException for a null store or dispatcher before any field
        // is set.
        store.getClass();
        dispatcher.getClass();
        this.store = store;
        this.connectivity = context.getSystemService(ConnectivityManager.class);
        Flow stateFlow = store.stateFlow;
        this.networkState = CoreUtils.toStateFlow(new ModeFlow(stateFlow, (byte) 0), dispatcher, SharingStarted.Companion.getEagerly(), null);
    }

    /**
     * Picks the route to use. Without an active VPN only the active non-VPN network
     * is reported; with a VPN a bindable physical network is looked up.
     */
    public final NetworkQrEncoder selectRoute() {
        ConnectivityManager manager = this.connectivity;
        Network defaultNetwork = manager.getActiveNetwork();
        Network defaultNet = null;
        // defaultNet also serves later as the VPN network whose link properties are read in AUTO
        // mode.
        if (defaultNetwork != null) {
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(defaultNetwork);
            // Keep the active network only when it is a VPN (transport 4).
            if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                defaultNet = defaultNetwork;
            }
        }
        // No VPN is active, so the result carries at most one network, with no route list and no
        // VPN network. The active network is looked up a second time, so it can differ from the
        // first lookup.
        if (defaultNet == null) {
            Network activeNetworkCheck = manager.getActiveNetwork();
            Network nonVpnNet = null;
            // Only report the active network if it is known and not a VPN.
            if (activeNetworkCheck != null) {
                NetworkCapabilities capabilitiesCheck = manager.getNetworkCapabilities(activeNetworkCheck);
                nonVpnNet = activeNetworkCheck;
                if (capabilitiesCheck == null || capabilitiesCheck.hasTransport(4)) {
                    nonVpnNet = null;
                }
            }
            NetworkQrEncoder outputLeaf = new NetworkQrEncoder(nonVpnNet, null, null, 12);
            return outputLeaf;
        }
        VpnRouting mode = (VpnRouting) this.networkState.getValue();
        // A null value means the flow has not produced a mode yet. The mode is then obtained by
        // running TaskLambda through Blocking.run with an empty coroutine context.
        if (mode == null) {
            mode = (VpnRouting) Blocking.run(EmptyCoroutineContext.INSTANCE, new TaskLambda(this, null, (byte) 0));
        }
        // The VPN check is repeated against a fresh lookup. If the active network is no longer a
        // VPN, bindTarget stays null and the method ends with the all-null result.
        Network activeNetworkForSocket = manager.getActiveNetwork();
        Network bindTarget = null;
        if (activeNetworkForSocket != null) {
            NetworkCapabilities physicalCapabilities = manager.getNetworkCapabilities(activeNetworkForSocket);
            if (physicalCapabilities != null && physicalCapabilities.hasTransport(4)) {
                // Pair every network with its capabilities.
                Network[] networks = manager.getAllNetworks();
                networks.getClass();
                ArrayList pairs = new ArrayList<>();
                for (Network candidate : networks) {
                    NetworkCapabilities candidateCapabilities = manager.getNetworkCapabilities(candidate);
                    ValuePair pair = null;
                    // Networks whose capabilities cannot be read are dropped.
                    if (candidateCapabilities != null) {
                        pair = new ValuePair(candidate, candidateCapabilities);
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                // Keep validated non-VPN networks with internet access.
                ArrayList predicate = new ArrayList<>();
                int size = pairs.size();
                int index = 0;
                while (index < size) {
                    Object capturedItem = pairs.get(index);
                    index++;
                    NetworkCapabilities networkCapabilities2 = (NetworkCapabilities) ((ValuePair) capturedItem).second;
                    if (networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                            && networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        predicate.add(capturedItem);
                    }
                }
                // Take the first candidate, preferring Wi-Fi.
                Iterator preferredCollection = predicate.iterator();
                Object physicalPair = null;
                // Keeps the first pair with the smallest notWifi value; because the test is a
                // strict >, only a Wi-Fi network can replace a non-Wi-Fi one. For example, with
                // cellular, wifiA and wifiB, cellular starts at 1, wifiA (0) replaces it, and
                // wifiB (0) does not, so wifiA wins. With no Wi-Fi candidate, the first one is
                // kept.
                if (preferredCollection.hasNext()) {
                    physicalPair = preferredCollection.next();
                    if (preferredCollection.hasNext()) {
                        int notWifi = !((NetworkCapabilities) ((ValuePair) physicalPair).second).hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : 0;
                        do {
                            Object next = preferredCollection.next();
                            int nextNotWifi = !((NetworkCapabilities) ((ValuePair) next).second).hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : 0;
                            if (notWifi > nextNotWifi) {
                                physicalPair = next;
                                notWifi = nextNotWifi;
                            }
                        } while (preferredCollection.hasNext());
                    }
                }
                ValuePair bestPair = (ValuePair) physicalPair;
                if (bestPair != null) {
                    bindTarget = (Network) bestPair.first;
                }
            }
        }
        // The bind test runs only when the mode leaves the VPN (not THROUGH_VPN). If it does not, or
        // binding throws IOException, bindTarget becomes null.
        if (bindTarget != null) {
            // Check that a socket can actually be bound to the chosen network.
            Network socketTestNet = null;
            if (mode != VpnRouting.THROUGH_VPN) {
                try {
                    // The socket is closed on both paths: directly after a successful bind, and
                    // through closeFinally before a bind error is rethrown. Only IOException turns
                    // into a null result; other throwables propagate out of selectRoute.
                    DatagramSocket socket = new DatagramSocket();
                    try {
                        bindTarget.bindSocket(socket);
                    } catch (Throwable bindError) {
                        MiscUtils.closeFinally(socket, bindError);
                        throw bindError;
                    }
                    socket.close();
                    socketTestNet = bindTarget;
                } catch (IOException e) {
                    socketTestNet = null;
                }
            }
            bindTarget = socketTestNet;
        }
        if (bindTarget != null) {
            // Any mode other than AUTO binds to the physical network with no route information.
            if (mode != VpnRouting.AUTO) {
                NetworkQrEncoder outputLeaf = new NetworkQrEncoder(bindTarget, null, null, 14);
                return outputLeaf;
            }
            // AUTO: collect the routes of the VPN network.
            ArrayList linkRanges = null;
            // Routes come from the VPN network found at the start. If that network has no link
            // properties or no routes, linkRanges stays null and is passed on as null.
            LinkProperties props = manager.getLinkProperties(defaultNet);
            if (props != null) {
                Iterable routes = props.getRoutes();
                if (routes != null) {
                // Used only as the list's initial capacity; the list still grows to hold every
                // route.
                int routeCap = Collections2.sizeOrDefault(routes, 10);
                linkRanges = new ArrayList<>(routeCap);
                for (Object capturedItem : routes) {
                    RouteInfo route = (RouteInfo) capturedItem;
                    IpPrefix destination = route.getDestination();
                    InetAddress addr = destination.getAddress();
                    // Throws NullPointerException if a route's destination has no address.
                    addr.getClass();
                    int prefix = route.getDestination().getPrefixLength();
                    boolean isLocal;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Before API 33 every route counts; from 33 on only unicast routes.
                    if (sdkInt < 33) {
                        isLocal = true;
                    } else {
                        isLocal = route.getType() == RouteInfo.RTN_UNICAST;
                    }
                    linkRanges.add(new RouteEntry(addr, prefix, isLocal));
                }
                }
            }
            // The result carries the bind target, a SwitchLambda built from the mode and the route
            // list, and the VPN network.
            SwitchLambda localProvider = new SwitchLambda(mode, linkRanges, (byte) 2);
            NetworkQrEncoder outputLeaf = new NetworkQrEncoder(bindTarget, localProvider, defaultNet, 2);
            return outputLeaf;
        }
        // Reached when no physical network was found or the bind test failed.
        NetworkQrEncoder outputLeaf = new NetworkQrEncoder(null, null, null, 12);
        return outputLeaf;
    }
}
