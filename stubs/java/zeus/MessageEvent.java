// Stand-in for the zeus gomobile library's MessageEvent (a Centrifuge client event).
package zeus;

public class MessageEvent {
    private final byte[] data;

    MessageEvent(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageEvent{" + "data=" + (data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8)) + "}";
    }
}
