// Stand-in for the zeus gomobile library's Subscription: one Centrifugo channel of a CentrifugeClient.
package zeus;

public class Subscription {

    private final CentrifugeClient client;
    private final String channel;
    private PublishHandler publishHandler;
    private SubscribeSuccessHandler successHandler;
    private SubscribeErrorHandler errorHandler;

    Subscription(CentrifugeClient client, String channel) {
        this.client = client;
        this.channel = channel;
    }

    String getChannel() {
        return channel;
    }

    public void onPublish(PublishHandler handler) {
        publishHandler = handler;
    }

    public void onSubscribeSuccess(SubscribeSuccessHandler handler) {
        successHandler = handler;
    }

    public void onSubscribeError(SubscribeErrorHandler handler) {
        errorHandler = handler;
    }

    public void subscribe() throws Exception {
        if (!client.sendChannelCommand(this, CentrifugeClient.METHOD_SUBSCRIBE)) {
            subscribeFailed("client not connected");
        }
    }

    public void unsubscribe() throws Exception {
        client.sendChannelCommand(this, CentrifugeClient.METHOD_UNSUBSCRIBE);
    }

    void subscribed() {
        if (successHandler != null) successHandler.onSubscribeSuccess(this, new SubscribeSuccessEvent(channel));
    }

    void subscribeFailed(String error) {
        if (errorHandler != null) errorHandler.onSubscribeError(this, new SubscribeErrorEvent(error));
    }

    void published(byte[] data) {
        if (publishHandler != null) publishHandler.onPublish(this, new PublishEvent(data));
    }

    @Override
    public String toString() {
        return "Subscription{" + channel + "}";
    }
}
