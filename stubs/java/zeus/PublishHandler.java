// Stand-in for the zeus gomobile library's PublishHandler interface.
package zeus;

public interface PublishHandler {

    void onPublish(Subscription sub, PublishEvent event);
}
