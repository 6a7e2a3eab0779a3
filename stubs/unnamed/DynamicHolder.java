/*
 * Stand-in for OkHttp's RealWebSocket streams over an exchange's connection after an upgrade.
 */
package unnamed;

public final class DynamicHolder {
    public final NetworkQrEncoder exchange;

    public DynamicHolder(NetworkQrEncoder exchange) {
        this.exchange = exchange;
    }
}
