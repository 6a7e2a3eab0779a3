/*
 * Runs one of three blocking I/O jobs as a suspendable lambda, chosen by kind. The jobs run a
 * block over a prepared SQLite statement, find the local address a UDP route to a target would
 * use, or send one UDP or TCP knock to a host. invoke copies the captured values into a new task
 * bound to the given continuation and runs it at once. invokeSuspend does the work synchronously
 * and closes each statement or socket on both normal and failing paths. Checked exceptions escape
 * unchecked through sneakyThrow.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import java.io.IOException;
import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import kotlin.coroutines.Continuation;

public final class IoTask extends SuspendLambda implements UnaryFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three captured values are cast by kind only when the task runs. Kind 0 is the statement
     * job, kind 1 the route job, and any other value the knock job.
     */
    public IoTask(Object first, Object second, Object third, Continuation continuation, byte kind) {
        super(1, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                {
                    Continuation continuation = (Continuation) o;
                    return new IoTask((DatabaseSession) first, (String) second, (UnaryFunction) third, continuation, (byte) 0).invokeSuspend(unit);
                }
            case 1:
                {
                    Continuation continuation = (Continuation) o;
                    return new IoTask((SourceIpResolver) first, (InetAddress) second, (NetworkQrEncoder) third, continuation, (byte) 1).invokeSuspend(unit);
                }
            default:
                {
                    Continuation continuation = (Continuation) o;
                    // For the knock job the result of invokeSuspend is dropped and Unit is
                    // returned instead.
                    new IoTask((KnockRunner) first, (NetworkQrEncoder) second, (KnockStep) third, continuation, (byte) 2).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        // Rethrows if the resumed value carries a failure; every job starts with
                        // this check.
                        Results.throwOnFailure(o);
                        SQLiteStatement statement = ((DatabaseSession) first).connection.prepare((String) second);
                        UnaryFunction block = (UnaryFunction) third;
                        Object value;
                        try {
                            // The statement is closed whether the block returns or throws; on
                            // failure the close runs with the original exception attached.
                            value = block.invoke(statement);
                        } catch (Throwable e) {
                            AutoCloseables.closeFinally(statement, e);
                            throw e;
                        }
                        AutoCloseables.closeFinally(statement, null);
                        return value;
                    }
                case 1:
                    {
                        Results.throwOnFailure(o);
                        InetAddress address = (InetAddress) second;
                        NetworkQrEncoder network = (NetworkQrEncoder) third;
                        DatagramSocket socket = network.createDatagramSocket();
                        InetAddress localAddress;
                        try {
                            // connecting a UDP socket sends nothing; it only selects the local address of the route
                            socket.connect(new InetSocketAddress(address, 9));
                            localAddress = socket.getLocalAddress();
                            // A null or wildcard local address means no route was chosen, and this
                            // is reported as an IOException.
                            if (localAddress == null || localAddress.isAnyLocalAddress()) {
                                throw new IOException("no route to " + address.getHostAddress());
                            }
                        } catch (Throwable e) {
                            Closeables.closeFinally(socket, e);
                            throw e;
                        }
                        socket.close();
                        return localAddress;
                    }
                default:
                    {
                        Results.throwOnFailure(o);
                        NetworkQrEncoder network = (NetworkQrEncoder) second;
                        KnockStep step = (KnockStep) third;
                        int port = step.port;
                        String host = step.host;
                        InetAddress byName = InetAddress.getByName(host);
                        // Sockets come from the route selected for the resolved address, so the
                        // knock leaves through that network.
                        NetworkQrEncoder route = network.selectRoute(byName);
                        switch (step.protocol.ordinal()) {
                            case 0:
                                // Protocol ordinal 0 sends a UDP datagram with an empty payload to
                                // the host and port.
                                KnockSender.sendUdp("", host, port, route);
                                break;
                            case 1:
                                {
                                    Socket socket = route.createSocket();
                                    try {
                                        // Waits at most 300 ms for the connection. The socket is
                                        // then closed, whether it connected or the failure was
                                        // ignored.
                                        socket.connect(new InetSocketAddress(host, port), 300);
                                    } catch (ConnectException | SocketTimeoutException e) {
                                        // refused or timed-out connections are ignored
                                    } catch (Throwable e) {
                                        Closeables.closeFinally(socket, e);
                                        throw e;
                                    }
                                    socket.close();
                                    break;
                                }
                            case 2:
                                // HTTP has no knock form here, so the job logs the failure and
                                // yields null.
                                ErrorLog.fail("HTTP is not a knock protocol");
                                return null;
                            default:
                                WarningLog.noBranch();
                                return null;
                        }
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
