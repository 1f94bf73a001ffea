// Stand-in for the zeus gomobile library's SubscribeErrorEvent (a Centrifuge client event).
package zeus;

public class SubscribeErrorEvent {
    private final String error;

    SubscribeErrorEvent(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "SubscribeErrorEvent{" + "error=" + error + "}";
    }
}
