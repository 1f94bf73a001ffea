// Stand-in for the zeus gomobile library's ErrorHandler interface.
package zeus;

public interface ErrorHandler {

    void onError(CentrifugeClient client, ErrorEvent event);
}
