// Stand-in for the zeus gomobile library's DisconnectEvent (a Centrifuge client event).
package zeus;

public class DisconnectEvent {
    private final String reason;

    DisconnectEvent(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "DisconnectEvent{" + "reason=" + reason + "}";
    }
}
