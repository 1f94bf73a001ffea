// Stand-in for the zeus gomobile library's PublishEvent (a Centrifuge client event).
package zeus;

public class PublishEvent {
    private final byte[] data;

    PublishEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PublishEvent{" + "data=" + (data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8)) + "}";
    }
}
