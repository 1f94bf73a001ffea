// Stand-in for the zeus gomobile library's SubscribeSuccessHandler interface.
package zeus;

public interface SubscribeSuccessHandler {

    void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event);
}
