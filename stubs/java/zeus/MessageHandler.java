// Stand-in for the zeus gomobile library's MessageHandler interface.
package zeus;

public interface MessageHandler {

    void onMessage(CentrifugeClient client, MessageEvent event);
}
