// Stand-in for the zeus gomobile library's ErrorEvent (a Centrifuge client event).
package zeus;

public class ErrorEvent {
    private final String message;

    ErrorEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorEvent{" + "message=" + message + "}";
    }
}
