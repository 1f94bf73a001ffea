// Stand-in for the zeus gomobile library's ConfigFile interface.
package zeus;

public interface ConfigFile {

    String getConfigItem(String key);

    void setConfigItem(String key, String value);
}
