/*
 * One object shape serves several unrelated roles, and the constructor picks the role: a QR
 * bit-matrix reader, a QR text-segment encoder, an HTTP exchange wrapper, an Android Network-bound
 * socket and DNS route, and two plain field holders. The four fields are reinterpreted per role
 * and cast inside each instance method, so those methods assume an instance from the matching
 * constructor. The encoder path runs encodeSegments, which fills a lattice of candidate segments
 * through encodeAt and relaxEdge and then takes the cheapest complete path. The reader caches its
 * decoded FormatInfo in helper and its Version in settings; unmask needs readFormatInfo to have
 * run first.
 */
package unnamed;

import android.net.Network;

import com.google.zxing.qrcode.decoder.Mode;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import kotlin.jvm.functions.Function1;

public final class NetworkQrEncoder implements SocketRoute {

    /**
     * Role payload: the bit matrix, the text to encode, the HTTP call, the Network, or a list or
     * object in the byte-kind constructor.
     */
    public final Object handle;
    /**
     * Meaning depends on the role. It swaps matrix coordinates in appendBit, marks a bound route
     * for selectRoute, and is set by trackFailure on an exchange.
     */
    public boolean failed;
    public Object settings;
    public Object helper;

    /**
     * Kind 3 fills every field with fresh empty holders and sets failed. Any other kind stores the
     * standard template, or null while RestrictedMode is active.
     */
    public NetworkQrEncoder(byte kind) {
        switch (kind) {
            case 3:
                handle = new Object();
                settings = new ArrayList();
                helper = new ArrayList();
                failed = true;
                return;
            default:
                handle = new ArrayList();
                DefaultTemplate template;
                if (RestrictedMode.current.active.get()) {
                    template = null;
                } else {
                    try {
                        // lets the handler below compile; reading the default declares no checked exception
                        if (false) {
                            throw (GeneralSecurityException) null;
                        }
                        template = Templates.standard;
                    } catch (GeneralSecurityException e) {
                        throw new IllegalStateException(e);
                    }
                }
                settings = template;
                helper = new HashMap();
                failed = false;
                return;
        }
    }

    public NetworkQrEncoder(
            CallTask call,
            CallOptions callOptions,
            CallContext context) {
        this.handle = call;
        this.settings = callOptions;
        this.helper = context;
        failed = true;
    }

    /**
     * Accepts only dimensions of at least 21 that leave remainder 1 modulo 4, so 21, 25 and 29
     * pass, while 23 fails because 23 & 3 is 3. helper and settings start null, which the format
     * and version readers treat as not yet decoded.
     */
    public NetworkQrEncoder(BitMatrix bitMatrix) {
        try {
            int dimension = bitMatrix.dimension;
            if (dimension < 21 || (dimension & 0x03) != 1) {
                throw QrFormatException.create();
            }
            handle = bitMatrix;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * settings.getClass() throws NullPointerException for a null settings before any field is set.
     */
    public NetworkQrEncoder(HttpCall call, Settings settings, Exchange exchange) {
        settings.getClass();
        handle = call;
        this.settings = settings;
        helper = exchange;
    }

    /**
     * The text is kept in handle and also wrapped with the charset into the EncodingSet that
     * encodeAt and encodeSegments read.
     */
    public NetworkQrEncoder(
            String str,
            Charset charset,
            boolean enabled,
            Helper hlpr) {
        handle = str;
        failed = enabled;
        settings = new EncodingSet(str, charset);
        helper = hlpr;
    }

    /**
     * Flag bit 4 replaces switchLambda with a new Option. Bit 2 plus a non-null network makes the
     * route bound, and bit 8 drops the fallback. For example, flags 12 as used by selectRoute
     * gives an Option selector, no fallback and bound false.
     */
    public NetworkQrEncoder(
            Network network,
            UnaryFunction switchLambda,
            Network fallbackNetwork,
            int flags) {

        Object option = (flags & 4) != 0
                ? new Option((byte) 13)
                : switchLambda;

        boolean bound = (flags & 2) != 0 && network != null;

        Network fallback = (flags & 8) != 0 ? null : fallbackNetwork;

        handle = network;
        failed = bound;
        settings = option;
        helper = fallback;
    }

    /**
     * Stores the node at row pos + node.length, column encoderIndex, in a slot picked by mode:
     * NUMERIC goes to 2, ALPHANUMERIC to 1, BYTE to 3 and KANJI to 0. Any other mode is reported
     * through WarningLog.fail and not stored. A slot keeps the cheapest node, and on equal cost
     * the earlier one stays because the test is strictly greater.
     */
    public static void relaxEdge(Node[][][] result, int pos, Node node) {
        int i = node.encoderIndex;
        Node[] layer = result[pos + node.length][i];

        int index = 2;
        Mode stashedMode = node.mode;
        int idx = stashedMode.ordinal();
        if (idx != 1) {
            if (idx == 2) {
                index = 1;
            } else if (idx != 4) {
                if (idx == 6) {
                    index = 0;
                } else {
                    WarningLog.fail(stashedMode, "Illegal mode ");
                    return;
                }
            } else {
                index = 3;
            }
        }
        Node opt = layer[index];

        if (opt == null || opt.cost > node.cost) {
            layer[index] = node;
        }
    }

    /**
     * A clear completion bit marks a side as involved: bit 4 for the response and bit 8 for the
     * request. For example, completion 4 gives responseSide false and requestSide true. Any
     * IOException is first recorded through trackFailure.
     */
    public static IOException finishExchange(
            NetworkQrEncoder encoder,
            boolean responseDone,
            IOException e, int completion) {

        boolean responseSide = (completion & 0b100) == 0;
        boolean requestSide = (completion & 0b1000) == 0;

        if (e != null) {
            encoder.trackFailure(e);
        }

        // Each getClass on the listener only forces a null check of eventListener.
        if (requestSide) {
            CallEventListener eventListener = ((HttpCall) encoder.handle).eventListener;
            if (e != null) {
                eventListener.getClass();
            } else {
                eventListener.getClass();
            }
        }

        if (responseSide) {
            CallEventListener eventListener = ((HttpCall) encoder.handle).eventListener;
            if (e != null) {
                eventListener.getClass();
            } else {
                eventListener.getClass();
            }
        }

        // With responseDone false, only the first two flags can be true; with it true, only the
        // last two can, each limited to the sides chosen above.
        return ((HttpCall) encoder.handle).exchangeDone(encoder,
                requestSide && !responseDone,
                responseSide && !responseDone,
                responseSide && responseDone,
                requestSide && responseDone,
                e);
    }

    /**
     * NUMERIC accepts only '0' to '9', and ALPHANUMERIC accepts characters below '`' whose
     * AlphanumericTable.codes entry is not -1. BYTE accepts every character, KANJI defers to
     * AlphanumericTable.isKanji, and every other mode returns false.
     */
    public static boolean isModeCompatible(Mode mode, char c) {
        int ordinal = mode.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    if (ordinal != 6) {
                        return false;
                    }
                    return AlphanumericTable.isKanji(String.valueOf(c));
                }
            } else {
                int[] table = AlphanumericTable.codes;
                if ((c < '`' ? table[c] : -1) == -1) {
                    return false;
                }
            }
        } else if (c < '0' || c > '9') {
            return false;
        }
        return true;
    }

    /**
     * Category 0 from CodeUtil.ordinalOf maps to version 9, category 1 to version 26, and any
     * other category to version 40.
     */
    public static Version versionForSize(int n) {
        int category = CodeUtil.ordinalOf(n);
        if (category != 0) {
            if (category != 1) {
                return Version.forNumber(40);
            }
            return Version.forNumber(26);
        }
        return Version.forNumber(9);
    }

    /**
     * Uses the network's socket factory when there is one. A null network, or a factory that
     * yields null, falls back to a plain unconnected Socket.
     */
    public Socket createSocket() throws IOException {
        Network network = (Network) handle;
        SocketFactory socketFactory = null;
        if (network != null) {
            socketFactory = network.getSocketFactory();
        }
        Socket result = null;
        if (socketFactory != null) {
            result = socketFactory.createSocket();
        }
        return result == null ? new Socket() : result;
    }

    /**
     * Dynamic programming over the text: nodes[i][encoder][slot] holds the cheapest path that has
     * consumed the first i characters and ends in that encoder and mode slot. Row 0 is seeded with
     * a null predecessor, and every filled row below the text length is extended by encodeAt.
     */
    public EncodedResult encodeSegments(Version version) throws EncodeException {
        String string = (String) handle;
        int length = string.length();
        CharsetEncoder[] encoders = ((EncodingSet) settings).encoders;
        // The array is length + 1 rows by encoder count by 4 mode slots. For example, "AB" with 2
        // encoders gives a 3 by 2 by 4 array.
        int[] dimensions = new int[3];
        dimensions[2] = 4;
        dimensions[1] = encoders.length;
        dimensions[0] = length + 1;
        Node[][][] nodes = (Node[][][]) Array.newInstance(Node.class, dimensions);
        encodeAt(version, nodes, 0, null);
        // Rows are visited in increasing order, so nodes pushed forward from earlier rows are
        // already in row i before row i is extended.
        for (int i = 1; i <= length; i++) {
            for (int j = 0; j < encoders.length; j++) {
                for (int k = 0; k < 4; k++) {
                    Node node = nodes[i][j][k];
                    // Nodes in the final row are complete paths and are not extended, which also
                    // keeps encodeAt from reading past the end of the string.
                    if (node != null && i < length) {
                        encodeAt(version, nodes, i, node);
                    }
                }
            }
        }
        int bestEncoder = -1;
        int bestCost = Integer.MAX_VALUE;
        int bestMode = -1;
        // Only the strict less-than replaces the best, so on equal cost the first encoder and slot
        // in scan order wins.
        for (int j = 0; j < encoders.length; j++) {
            for (int k = 0; k < 4; k++) {
                Node node = nodes[length][j][k];
                if (node != null) {
                    int cost = node.cost;
                    if (cost < bestCost) {
                        bestEncoder = j;
                        bestMode = k;
                        bestCost = cost;
                    }
                }
            }
        }
        // An empty final row means some character had no accepting encoder or mode, so no path
        // covered the whole text.
        if (bestEncoder < 0) {
            throw new EncodeException(CodeUtil.concat("Internal error: failed to encode \"", string, "\""));
        }
        return new EncodedResult(this, version, nodes[length][bestEncoder][bestMode]);
    }

    /**
     * Accepts the exchange's connection only when it is a RealConnection. Otherwise ErrorLog.fail
     * is called, and null follows if that returns.
     */
    public RealConnection getTunnelConnection() {
        Connection connection = ((Exchange) helper).connection();
        RealConnection realConnection;
        if (connection instanceof RealConnection) {
            realConnection = (RealConnection) connection;
        } else {
            realConnection = null;
        }
        if (realConnection != null) {
            return realConnection;
        }
        ErrorLog.fail("no connection for CONNECT tunnels");
        return null;
    }

    /**
     * With no network the client is returned unchanged. Otherwise a builder copy gets the
     * network's socket factory and a DnsAdapter over this route, and routeCache is cleared
     * whenever either value differs from the builder's current one. Because the DnsAdapter is a
     * new object, the identity test always passes. An SSL socket factory goes to
     * ErrorLog.failArgument instead.
     */
    public HttpClient withNetworkFactory(HttpClient httpClient) {
        httpClient.getClass();
        Network network = (Network) handle;
        if (network == null) {
            return httpClient;
        }
        ClientBuilder clientBuilder = httpClient.newBuilder();
        SocketFactory socketFactory = network.getSocketFactory();
        socketFactory.getClass();
        if (!(socketFactory instanceof SSLSocketFactory)) {
            if (!socketFactory.equals(clientBuilder.socketFactory)) {
                clientBuilder.routeCache = null;
            }
            clientBuilder.socketFactory = socketFactory;
            DnsAdapter dns = new DnsAdapter(this);
            if (dns != clientBuilder.dns) {
                clientBuilder.routeCache = null;
            }
            clientBuilder.dns = dns;
            return new HttpClient(clientBuilder);
        }
        ErrorLog.failArgument("socketFactory instanceof SSLSocketFactory");
        return null;
    }

    /**
     * With no network the system resolver answers, and with a network but no fallback only the
     * network resolves. With both, the fallback is asked only when the network throws
     * UnknownHostException; other failures escape unchecked through sneakyThrow.
     */
    public InetAddress[] resolveHost(String str) {
        try {
            Network fallback = (Network) helper;
            str.getClass();
            Network network = (Network) handle;
            if (network == null) {
                InetAddress[] addresses = InetAddress.getAllByName(str);
                addresses.getClass();
                return addresses;
            }
            if (fallback == null) {
                InetAddress[] addresses = network.getAllByName(str);
                addresses.getClass();
                return addresses;
            }
            InetAddress[] addresses;
            try {
                addresses = network.getAllByName(str);
            } catch (UnknownHostException e) {
                addresses = fallback.getAllByName(str);
            }
            addresses.getClass();
            return addresses;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The body's length and source come from the exchange in helper, and the source is wrapped in
     * a ContentStream that refers back to this wrapper. An IOException marks the exchange failed
     * and is rethrown.
     */
    public ResponseBody intercept(Request request) throws IOException {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            String contentType = request.headers.get("Content-Type");
            long length = ((Exchange) helper).contentLength(request);
            Source source = ((Exchange) helper).openBody(request);
            ContentStream contentStream = new ContentStream(this, source, length, false);
            return new ResponseBody(contentType, length, new BufferedSourceAdapter(contentStream));
        } catch (IOException e) {
            ((HttpCall) handle).eventListener.getClass();
            trackFailure(e);
            throw e;
        }
    }

    /**
     * Reads two 15-bit copies of the format bits. n2 runs along index 8 near the origin: first
     * coordinate 0 to 5, then 7 and 8, then second coordinate 8, 7 and 5 down to 0. n3 takes 7
     * bits at the far end of the second coordinate and 8 at the far end of the first; with
     * dimension 21 that is 20 down to 14, then 13 up to 20.
     */
    public FormatInfo readFormatInfo() {
        try {
            FormatInfo formatInfo = (FormatInfo) helper;
            if (formatInfo != null) {
                return formatInfo;
            }

            int n = 0;
            for (int i = 0; i < 6; ++i) {
                n = appendBit(i, 8, n);
            }
            int n2 = appendBit(7, 8, n);
            n2 = appendBit(8, 8, n2);
            n2 = appendBit(8, 7, n2);
            for (int i = 5; i >= 0; --i) {
                n2 = appendBit(8, i, n2);
            }

            int n3 = 0;
            int n4 = ((BitMatrix) handle).dimension;
            int n5 = n4 - 7;
            for (int i = n4 - 1; i >= n5; --i) {
                n3 = appendBit(8, i, n3);
            }
            for (int i = n4 - 8; i < n4; ++i) {
                n3 = appendBit(i, 8, n3);
            }

            FormatInfo formatInfo2 = FormatInfo.decode(n2, n3);
            if (formatInfo2 == null) {
                // retry with the format bits XOR-ed with the fixed mask
                formatInfo2 = FormatInfo.decode(n2 ^ 0x5412, n3 ^ 0x5412);
            }
            // A null result is not kept as a cached value, so a later call decodes again before
            // throwing.
            helper = formatInfo2;
            if (formatInfo2 == null) {
                throw QrFormatException.create();
            }
            return formatInfo2;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public ResponseBuilder readResponseHeaders() throws IOException {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            ResponseBuilder builder = ((Exchange) helper).readHeaders();
            if (builder != null) {
                builder.exchange = this;
                return builder;
            }
            return builder;
        } catch (IOException e) {
            ((HttpCall) handle).eventListener.getClass();
            trackFailure(e);
            throw e;
        }
    }

    /**
     * A matrix of dimension 41 or less gets its version from its size alone: (dimension - 17) / 4,
     * so 21 gives 1 and 41 gives 6. Larger ones read an 18-bit block, 6 by 3 cells at indices
     * dimension - 9 down to dimension - 11. The block counts only if the decoded version's number
     * * 4 + 17 equals the dimension; otherwise the coordinate-swapped copy is tried.
     */
    public Version readVersion() {
        try {
            Version cached = (Version) settings;
            if (cached != null) {
                return cached;
            }
            int dimension = ((BitMatrix) handle).dimension;
            int provisional = (dimension - 17) / 4;
            if (provisional <= 6) {
                return Version.forNumber(provisional);
            }
            int limit = dimension - 11;
            int column = 5;
            int secondBits = 0;
            int firstBits = 0;
            for (int j = 5; j >= 0; j--) {
                for (int k = dimension - 9; k >= limit; k--) {
                    firstBits = appendBit(k, j, firstBits);
                }
            }
            Version version = Version.decode(firstBits);
            if (version != null && version.number * 4 + 17 == dimension) {
                settings = version;
                return version;
            }
            for (; column >= 0; column--) {
                for (int k = dimension - 9; k >= limit; k--) {
                    secondBits = appendBit(column, k, secondBits);
                }
            }
            Version other = Version.decode(secondBits);
            if (other == null || other.number * 4 + 17 != dimension) {
                throw QrFormatException.create();
            }
            settings = other;
            return other;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Does nothing until a FormatInfo is cached in helper. The mask is picked from
     * CodeUtil.maskValues(8) by dataMask, and each cell that CodeUtil.isMasked selects is flipped,
     * with the loop indices passed in swapped order.
     */
    public void unmask() {
        if ((FormatInfo) helper != null) {
            int mask = CodeUtil.maskValues(8)[((FormatInfo) helper).dataMask];
            BitMatrix matrix = (BitMatrix) handle;
            int dimension = matrix.dimension;
            for (int i = 0; i < dimension; i++) {
                for (int j = 0; j < dimension; j++) {
                    if (CodeUtil.isMasked(mask, i, j)) {
                        matrix.flip(j, i);
                    }
                }
            }
        }
    }

    /**
     * Shifts the bits left one place and puts the cell value in the new low bit; for example,
     * 0b101 with a set cell becomes 0b1011. When failed is true the coordinates are swapped, which
     * reads the transposed matrix.
     */
    public int appendBit(int i, int j, int bits) {
        boolean mirrored = failed;
        BitMatrix matrix = (BitMatrix) handle;
        if (mirrored ? matrix.get(j, i) : matrix.get(i, j)) {
            return bits << 1 | 1;
        }
        return bits << 1;
    }

    /**
     * If binding to the network fails, the socket is closed before the exception propagates, so it
     * does not stay open.
     */
    public DatagramSocket createDatagramSocket() throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            Network receiver = (Network) handle;
            if (receiver != null) {
                receiver.bindSocket(socket);
                return socket;
            }
            return socket;
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }

    /**
     * Only a bound route consults the selector. When the selector accepts the address, a fresh
     * route with no network and no fallback replaces this one.
     */
    public NetworkQrEncoder selectRoute(InetAddress inetAddress) {
        return failed && ((Boolean) ((Function1) settings).invoke(inetAddress)).booleanValue()
                ? new NetworkQrEncoder(null, null, null, 12)
                : this;
    }

    /**
     * Sets failed and reports the error, with the owning call, to the exchange's connection.
     */
    public void trackFailure(IOException e) {
        failed = true;
        ((Exchange) helper).connection().trackFailure((HttpCall) handle, e);
    }

    /**
     * Runs once: timeoutExited is set before the checks, so a second call reaches ErrorLog.fail,
     * and so does a retry after a failed check. Under the call's lock it requires an exchange,
     * both bodies closed, the call open and expectingExchange set. It then marks both bodies open,
     * removes the socket read timeout with 0 and marks the connection unusable before wrapping
     * this exchange.
     */
    public DynamicHolder claimConnection() throws SocketException {
        HttpCall wrapper = (HttpCall) handle;
        if (!wrapper.timeoutExited) {
            wrapper.timeoutExited = true;
            wrapper.timeout.exit();
            synchronized (wrapper) {
                if (wrapper.exchange == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (wrapper.requestBodyOpen || wrapper.responseBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                if (wrapper.closed) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!wrapper.expectingExchange) {
                    throw new IllegalStateException("Check failed.");
                }
                wrapper.expectingExchange = false;
                wrapper.requestBodyOpen = true;
                wrapper.responseBodyOpen = true;
            }
            Connection connection = ((Exchange) helper).connection();
            connection.getClass();
            RealConnection realConnection = (RealConnection) connection;
            realConnection.socket.setSoTimeout(0);
            realConnection.markUnusable();
            return new DynamicHolder(this);
        }
        ErrorLog.fail("Check failed.");
        return null;
    }

    /**
     * Adds every one-step extension from position i, with node as predecessor (null for the first
     * step). Byte nodes take one character for each encoder that can encode it; if the preferred
     * encoder can, only that one is tried. Kanji takes one character, alphanumeric up to two and
     * numeric up to three compatible characters. For example, at position 0 of "12A", numeric
     * takes 2 because 'A' is not a digit, and alphanumeric takes 2.
     */
    public void encodeAt(
            Version version,
            Node[][][] result,
            int i,
            Node node) {
        String string = (String) handle;
        EncodingSet encodingSet = (EncodingSet) settings;
        CharsetEncoder[] charsetEncoderArray = encodingSet.encoders;
        int end = charsetEncoderArray.length;
        int start = encodingSet.preferredIndex;
        if (start >= 0) {
            char c = string.charAt(i);
            if (charsetEncoderArray[start].canEncode("" + c)) {
                end = start + 1;
            } else {
                start = 0;
            }
        } else {
            start = 0;
        }
        for (; start < end; start++) {
            char c = string.charAt(i);
            if (charsetEncoderArray[start].canEncode("" + c)) {
                Mode mode = Mode.BYTE;
                relaxEdge(result, i, new Node(this, mode, i, start, 1, node, version));
            }
        }

        char c = string.charAt(i);
        Mode mode = Mode.KANJI;
        if (isModeCompatible(mode, c)) {
            relaxEdge(result, i, new Node(this, mode, i, 0, 1, node, version));
        }
        int length = string.length();
        c = string.charAt(i);
        mode = Mode.ALPHANUMERIC;
        if (isModeCompatible(mode, c)) {
            int next = i + 1;
            int count = next < length && isModeCompatible(mode, string.charAt(next)) ? 2 : 1;
            relaxEdge(result, i, new Node(this, mode, i, 0, count, node, version));
        }

        c = string.charAt(i);
        mode = Mode.NUMERIC;
        if (isModeCompatible(mode, c)) {
            int next = i + 1;
            int count;
            if (next < length && isModeCompatible(mode, string.charAt(next))) {
                int afterNext = i + 2;
                count = afterNext < length && isModeCompatible(mode, string.charAt(afterNext)) ? 3 : 2;
            } else {
                count = 1;
            }
            relaxEdge(result, i, new Node(this, mode, i, 0, count, node, version));
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
