// Stand-in for the zeus gomobile library's DisconnectHandler interface.
package zeus;

public interface DisconnectHandler {

    void onDisconnect(CentrifugeClient client, DisconnectEvent event);
}
