// Stand-in for the zeus gomobile library's Logger interface.
package zeus;

public interface Logger {

    void debug(String message);

    void error(String message);

    void info(String message);

    void verbose(String message);

    void warn(String message);
}
