// Stand-in for the Bukkit server (see README): not the real server. It loads the plug-ins in plugins/,
// runs 20 ticks a second on one thread, and takes the console lines of standard input on that thread.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ConsoleServer implements Server, PluginManager {
    final PrintStream out;
    private final File pluginFolder;
    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final List<ConsolePlayer> kicked = new ArrayList<>();
    private final Map<JavaPlugin, PluginClassLoader> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    /** Each task with the tick of its next run and its period. */
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    public ConsoleServer(File folder, PrintStream out) {
        this.pluginFolder = new File(folder, "plugins");
        this.out = out;
        Bukkit.setServer(this);
        load();
    }

    /** Started in the server's folder; ends with standard input or the line stop. */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.currentTimeMillis();
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if ("stop".equals(line)) {
                break;
            } else if (line != null) {
                server.line(line);
            }
            if (System.currentTimeMillis() >= nextTick) {
                server.tick();
                nextTick += 50;
            }
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File[] jars = pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars != null ? jars : new File[0]) {
            try {
                PluginClassLoader loader = new PluginClassLoader(jar);
                out.println("[server] loading " + loader.name);
                JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) loader.description.get("main"))
                        .getDeclaredConstructor().newInstance();
                plugins.put(plugin, loader);
                Map<String, Map<String, Object>> described = (Map<String, Map<String, Object>>) loader.description.get("commands");
                if (described != null) {
                    described.forEach((name, properties) -> {
                        PluginCommand command = new PluginCommand(name, plugin);
                        commands.put(name.toLowerCase(), command);
                        if (properties != null && properties.get("aliases") != null) {
                            for (String alias : (List<String>) properties.get("aliases")) {
                                commands.put(alias.toLowerCase(), command);
                            }
                        }
                    });
                }
                out.println("[server] enabling " + loader.name);
                plugin.onEnable();
            } catch (Exception | LinkageError e) {
                error("could not load " + jar.getName(), e);
            }
        }
    }

    private void disable() {
        plugins.forEach((plugin, loader) -> {
            out.println("[server] disabling " + loader.name);
            plugin.onDisable();
        });
        plugins.clear();
        commands.clear();
        listeners.clear();
        tasks.clear();
    }

    private void error(String what, Throwable e) {
        out.println("[server] error: " + what + ": " + e);
        e.printStackTrace();
    }

    /** Handles one console line, then lets the players kicked during it leave. */
    public void line(String line) {
        String[] words = line.trim().split(" +", 3);
        String rest = words.length > 2 ? words[2] : "";
        try {
            if (words[0].equals("join") && words.length > 1) {
                join(words[1], rest.isEmpty() ? new String[0] : rest.split(" +"));
            } else if (words[0].equals("quit") && words.length == 2 && players.containsKey(words[1])) {
                leave(players.get(words[1]));
            } else if (words.length > 1 && players.containsKey(words[0])) {
                act(players.get(words[0]), words[1], rest);
            } else if (!words[0].isEmpty()) {
                out.println("[server] unknown line: " + line);
            }
        } catch (RuntimeException e) {
            error("in \"" + line + "\"", e);
        }
        leaveKicked();
    }

    private void join(String name, String[] permissions) {
        ConsolePlayer p = new ConsolePlayer(this, name, permissions);
        players.put(name, p);
        PlayerJoinEvent event = call(new PlayerJoinEvent(p, "§e" + name + " joined the game"));
        if (event.getJoinMessage() != null) {
            out.println("[join] " + event.getJoinMessage());
        }
    }

    private void leave(ConsolePlayer p) {
        PlayerQuitEvent event = call(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
        if (event.getQuitMessage() != null) {
            out.println("[quit] " + event.getQuitMessage());
        }
        players.remove(p.getName());
        p.online = false;
        players.values().forEach(other -> other.hiddenFrom.remove(p));
    }

    void kick(ConsolePlayer p) {
        kicked.add(p);
    }

    private void leaveKicked() {
        while (!kicked.isEmpty()) {
            ConsolePlayer p = kicked.remove(0);
            if (p.online) {
                leave(p);
            }
        }
    }

    private void act(ConsolePlayer p, String action, String rest) {
        Event event;
        switch (action) {
            case "info":
                out.println(p.info());
                return;
            case "chat":
                // Fired on the console thread here, while Bukkit usually fires this event off the
                // main server thread.
                event = new AsyncPlayerChatEvent(p, rest);
                break;
            case "click":
                if (p.view == null) {
                    out.println("[server] " + p.getName() + " has no inventory open");
                    return;
                }
                event = new InventoryClickEvent(p, p.view, Integer.parseInt(rest));
                break;
            case "use":
                event = new PlayerInteractEvent(p, p.getInventory().getItem(Integer.parseInt(rest)));
                break;
            case "move":
                event = new PlayerMoveEvent(p);
                break;
            case "drop":
                event = new PlayerDropItemEvent(p);
                break;
            case "pickup":
                event = new PlayerPickupItemEvent(p);
                break;
            case "swap":
                event = new PlayerSwapHandItemsEvent(p);
                break;
            case "break":
                event = new BlockBreakEvent(p);
                break;
            case "place":
                event = new BlockPlaceEvent(p);
                break;
            default:
                if (action.startsWith("/")) {
                    command(p, action.substring(1), rest);
                } else {
                    out.println("[server] unknown action: " + action);
                }
                return;
        }
        boolean cancelled = ((Cancellable) call(event)).isCancelled();
        out.println((cancelled ? "[cancelled] " : "[allowed] ") + p.getName() + " " + action);
        if (!cancelled && event instanceof AsyncPlayerChatEvent) {
            out.println("[chat] <" + p.getName() + "> " + rest);
        }
    }

    private void command(ConsolePlayer p, String label, String rest) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            out.println("[server] unknown command: /" + label);
        } else {
            command.getExecutor().onCommand(p, command, label, rest.isEmpty() ? new String[0] : rest.split(" +"));
        }
    }

    /** Hands the event to each registered method that takes its type, in the order of registration. */
    private <T extends Event> T call(T event) {
        // Ignores EventPriority and ignoreCancelled, unlike Bukkit. Every matching handler runs in
        // registration order, even after an earlier one cancelled the event.
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        error("could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName(),
                                e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        return event;
    }

    /** Runs each task whose tick has come, then lets the players kicked meanwhile leave. */
    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks.keySet())) {
            long[] timing = tasks.get(task);
            if (timing != null && timing[0] <= currentTick) {
                timing[0] += timing[1];
                try {
                    task.run();
                } catch (RuntimeException e) {
                    error("in task " + task.getClass().getName(), e);
                }
            }
        }
        leaveKicked();
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + delay, period});
    }

    public void cancel(BukkitRunnable task) {
        tasks.remove(task);
    }

    public void stop() {
        out.println("[server] stopping");
        disable();
    }

    public Plugin[] getPlugins() {
        return plugins.keySet().toArray(new Plugin[0]);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** The online player whose name is the shortest that starts with name, case aside. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player p : players.values()) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || p.getName().length() < found.getName().length())) {
                found = p;
            }
        }
        return found;
    }

    public int broadcastMessage(String message) {
        // Prints the message once here, instead of sending it to every online player and the
        // console as Bukkit does.
        out.println("[broadcast] " + message);
        return players.size();
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored here, while Bukkit keeps it as the inventory's holder.
        return new SimpleInventory(size, title);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here, unlike Bukkit, which ties the listener to that
        // plugin. disable drops all listeners at once.
        listeners.add(listener);
    }

    public void reload() {
        out.println("[server] reloading");
        disable();
        load();
    }
}
