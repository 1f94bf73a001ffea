// Stand-in for the zeus gomobile library's CentrifugeConfig: timing settings of the Centrifuge client.
package zeus;

public class CentrifugeConfig {

    private long pingIntervalMilliseconds = 25000;
    private long readTimeoutMilliseconds = 5000;
    private long writeTimeoutMilliseconds = 5000;

    public long getPingIntervalMilliseconds() {
        return pingIntervalMilliseconds;
    }

    public void setPingIntervalMilliseconds(long value) {
        pingIntervalMilliseconds = value;
    }

    public long getReadTimeoutMilliseconds() {
        return readTimeoutMilliseconds;
    }

    public void setReadTimeoutMilliseconds(long value) {
        readTimeoutMilliseconds = value;
    }

    public long getWriteTimeoutMilliseconds() {
        return writeTimeoutMilliseconds;
    }

    public void setWriteTimeoutMilliseconds(long value) {
        writeTimeoutMilliseconds = value;
    }
}
