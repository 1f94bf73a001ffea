/*
 * Keeps each config item for the zeus library in its own file, whose name comes from the key, and
 * reads and writes it through FileUtil.
 */
package com.brivatix.network.zeus;

import java.io.File;

import zeus.ConfigFile;

public class ZeusConfigFile implements ConfigFile {

    private String getFileName(String key) {
        return "network" + "_" + key + ".conf";
    }

    @Override
    public String getConfigItem(String key) {
        // A key that has never been set, meaning no file exists yet, yields an empty string.
        return FileUtil.readAsString(getConfigFileParth(key));
    }

    @Override
    public void setConfigItem(String key, String value) {

        FileUtil.writeToFile(getConfigFileParth(key), value);
    }

    private String getConfigFileParth(String key) {
        // For key x the path is CACHE_DIR plus the separator and "network_x.conf".
        return FileUtil.CACHE_DIR + File.separator + getFileName(key);
    }
}
