// Stand-in for the zeus gomobile library's SubscribeErrorHandler interface.
package zeus;

public interface SubscribeErrorHandler {

    void onSubscribeError(Subscription sub, SubscribeErrorEvent event);
}
