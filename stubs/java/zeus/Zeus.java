// Stand-in for the zeus gomobile library's package functions (Zeus.*).
package zeus;

public abstract class Zeus {

    private Zeus() {
    }

    public static ZeusApp newZeusApp() {
        return new ZeusApp();
    }

    public static CentrifugeConfig centrifugeDefaultConfig() {
        return new CentrifugeConfig();
    }

    public static CentrifugeClient centrifugeNew(String url, CentrifugeConfig config) {
        return new CentrifugeClient(url, config);
    }
}
