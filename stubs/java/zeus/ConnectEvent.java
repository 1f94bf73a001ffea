// Stand-in for the zeus gomobile library's ConnectEvent (a Centrifuge client event).
package zeus;

public class ConnectEvent {
    private final String client;

    ConnectEvent(String client) {
        this.client = client;
    }

    @Override
    public String toString() {
        return "ConnectEvent{" + "client=" + client + "}";
    }
}
