// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit.plugin.java;

import host.PluginClassLoader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Built by the server in a PluginClassLoader, which gives it its name, its jar and its data folder. */
public abstract class JavaPlugin implements Plugin {
    /**
     * A plug-in loaded by another loader fails here with ClassCastException, while Bukkit throws
     * IllegalStateException.
     */
    private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
    private final File configFile = new File(loader.dataFolder, "config.yml");
    private FileConfiguration config;

    public FileConfiguration getConfig() {
        if (config == null) {
            Yaml yaml = new Yaml();
            try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
                config = new FileConfiguration(configFile.exists()
                        ? yaml.load(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)) : null,
                        defaults != null ? yaml.load(defaults) : null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            // This fails and logs if the data folder is missing, while Bukkit's save creates
            // parent folders first.
            Files.write(configFile.toPath(), getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = loader.getResourceAsStream("config.yml")) {
                loader.dataFolder.mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
            }
        }
    }

    public PluginCommand getCommand(String name) {
        // The name is not lowercased and no "plugin:name" lookup is tried, unlike Bukkit.
        PluginCommand command = getServer().getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(loader.name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
