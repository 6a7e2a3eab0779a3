/*
 * Coroutine body that resolves a host name and sends a UDP payload to it three times on a
 * broadcast-enabled socket, returning a Success or Failure value for the expected errors. invoke
 * runs a fresh copy made by create. invokeSuspend gets a SocketRoute from the owner's factory,
 * which both resolves the name and supplies the socket. When the owner's config is enabled,
 * site-local, link-local, multicast and broadcast targets are refused with LocalAddressError
 * before any packet is sent.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResolveAndBroadcastJob extends SuspendLambda implements ComposeFunction {

    public final Broadcaster owner;
    public final String hostName;
    public final byte[] payload;
    public final int port;
    public ResolveAndBroadcastJob(Broadcaster scanner, String hostName, byte[] payload, int port, Continuation completion) {
        super(2, completion);
        this.owner = scanner;
        this.hostName = hostName;
        this.payload = payload;
        this.port = port;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope)scope;
        // Every invocation runs on a new instance made by create, which copies the same owner,
        // host, payload and port.
        return ((ResolveAndBroadcastJob) this.create((Continuation)completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        byte[] payload = this.payload;
        int port = this.port;
        return new ResolveAndBroadcastJob(this.owner, this.hostName, payload, port, completion);
    }

    @Override
    public final Object invokeSuspend(Object result){
        String hostname = this.hostName;
        // Throws if the resumed result is a failure, before any work is done.
        Results.throwOnFailure(result);

        Broadcaster broadcaster = this.owner;
        SocketRoute encoderFactory = broadcaster.encoderFactory.create();

        InetAddress ipAddress = null;
        try {
            if (false) {
                throw (IOException) null;
            }
            // An IOException or SecurityException during resolution is swallowed and leaves
            // ipAddress null, which becomes an UnresolvedServerHost failure below.
            InetAddress[] ipAddresses = encoderFactory.resolveHost(hostname);

            int count = ipAddresses.length;
            InetAddress tempIpAddress = null;

            // prefer the first IPv4 address, else take the first one
            for(int index = 0; index < count; ++index){
                InetAddress inetAddress = ipAddresses[index];
                if(inetAddress instanceof Inet4Address) {
                    tempIpAddress = inetAddress;
                    break;
                }
            }

            // With no IPv4 address, the first address of any family is used; an empty array leaves
            // ipAddress null.
            if(tempIpAddress == null){
                if(ipAddresses.length != 0) {
                    ipAddress = ipAddresses[0];
                }
            } else {
                ipAddress = tempIpAddress;
            }
        }catch (IOException | SecurityException ex){
        }

        if(ipAddress == null){
            return new Failure(new UnresolvedServerHost(hostname));
        }else{
            if(broadcaster.config.isEnabled()) {
                // local, multicast and broadcast targets (including 255.255.255.255) are rejected
                boolean localTarget = true;
                // localTarget is cleared only for an address that passes all four checks and is
                // either IPv6 or IPv4 with some byte other than 0xFF. As a signed byte, 0xFF reads
                // as -1, so a public IPv4 address clears the flag at its first byte that is not
                // -1.
                if(!ipAddress.isSiteLocalAddress() &&
                        !ipAddress.isLinkLocalAddress() &&
                        !ipAddress.isMulticastAddress() &&
                        !AddressUtils.isBroadcast(ipAddress)) {
                    if (ipAddress instanceof Inet4Address) {
                        for (byte part : ((Inet4Address) ipAddress).getAddress()) {
                            if (part != -1) {
                                localTarget = false;
                                break;
                            }
                        }
                    } else {
                        localTarget = false;
                    }
                }
                if (localTarget) {
                    return new Failure(LocalAddressError.INSTANCE);
                }
            }

            try {
                DatagramSocket socket = encoderFactory.createDatagramSocket();

                try {
                    // Broadcast is turned on so that sends to broadcast addresses are permitted
                    // whenever the check above is disabled.
                    socket.setBroadcast(true);

                    byte[] data = this.payload;
                    int targetPort = this.port;
                    int sent = 0;
                    // The same packet is sent three times back to back, with no delay between
                    // sends.
                    while(sent < 3){
                        socket.send(new DatagramPacket(data, data.length, ipAddress, targetPort));
                        ++sent;
                    }
                } catch (Throwable error) {
                    // If sending fails, the socket is closed with the error attached and the error
                    // is rethrown. An IOException or SecurityException becomes a Failure; any
                    // other throwable propagates.
                    try {
                        throw error;
                    }catch (Throwable rethrown) {
                        try {
                            Closeables.closeSuppressed(socket, error);
                            throw rethrown;
                        } catch (IOException | SecurityException ex) {
                            return Broadcaster.toFailure(ex);
                        }
                    }
                }
                // This close runs only after all three sends succeed; the failure path closes the
                // socket above.
                socket.close();
                return new Success(Unit.INSTANCE);
            }catch (IOException | SecurityException ex){
                // Errors from creating or closing the socket are also turned into a Failure by
                // Broadcaster.toFailure.
                return Broadcaster.toFailure(ex);
            }
        }
    }
}
