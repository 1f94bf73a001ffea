// Stand-in for the zeus gomobile library's ConnectHandler interface.
package zeus;

public interface ConnectHandler {

    void onConnect(CentrifugeClient client, ConnectEvent event);
}
