// Stand-in for the Bukkit API's FileConfiguration: hands its work on to the YAML library.
package org.bukkit.configuration.file;

import java.io.*;

public abstract class FileConfiguration {
    org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();

    public String getString(String path, String def) { return yaml.getString(path, def); }

    public int getInt(String path, int def) { return yaml.getInt(path, def); }

    public double getDouble(String path) { return yaml.getDouble(path); }

    public void set(String path, Object value) { yaml.set(path, value); }

    public void save(File file) throws IOException { yaml.save(file); }
}
