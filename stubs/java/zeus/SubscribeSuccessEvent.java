// Stand-in for the zeus gomobile library's SubscribeSuccessEvent (a Centrifuge client event).
package zeus;

public class SubscribeSuccessEvent {
    private final String channel;

    SubscribeSuccessEvent(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "SubscribeSuccessEvent{" + "channel=" + channel + "}";
    }
}
