// Stand-in for the Bukkit server (see README): not the real server. The class loader of one plug-in jar.
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Looks in its own jar first, so that the plug-in's classes are its own even where the server's class path holds them. */
public class PluginClassLoader extends URLClassLoader {
    public final Map<String, Object> description;
    public final String name;
    public final File dataFolder;

    PluginClassLoader(File jar) throws IOException {
        super(new URL[] {jar.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        try (InputStream in = findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        name = (String) description.get("name");
        dataFolder = new File(jar.getParentFile(), name);
    }

    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(className)) {
            Class<?> loaded = findLoadedClass(className);
            if (loaded != null) {
                return loaded;
            }
            try {
                return findClass(className);
            } catch (ClassNotFoundException e) {
                return super.loadClass(className, resolve);
            }
        }
    }

    @Override
    public URL getResource(String resource) {
        URL url = findResource(resource);
        return url != null ? url : super.getResource(resource);
    }
}
