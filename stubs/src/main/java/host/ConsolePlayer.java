// Stand-in for the Bukkit server (see README): not the real server. A player typed in at the console.
package host;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

class ConsolePlayer implements Player {
    private final ConsoleServer server;
    private final String name;
    private final Set<String> permissions;
    private final SimpleInventory inventory = new SimpleInventory(41, "Inventory");
    /** The players who no longer see this one. */
    final Set<ConsolePlayer> hiddenFrom = new LinkedHashSet<>();
    SimpleInventory view;
    boolean online = true;
    private boolean allowFlight;
    private boolean flying;
    private float walkSpeed = 0.2f;
    private float flySpeed = 0.1f;
    private String listName;

    ConsolePlayer(ConsoleServer server, String name, String... permissions) {
        this.server = server;
        this.name = name;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public void sendMessage(String message) {
        server.out.println("[to " + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains("op") || permissions.contains(permission);
    }

    public boolean isOnline() {
        return online;
    }

    /** As an offline-mode server makes it: the same name always gives the same id. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Location getLocation() {
        // Gives a new Location on every call here, unlike Bukkit, which returns where the player
        // stands.
        return new Location();
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying &= flight;
    }

    public void setFlying(boolean value) {
        // Flying without allowFlight silently stays false here, unlike Bukkit, which throws
        // IllegalArgumentException.
        flying = value && allowFlight;
    }

    public void setWalkSpeed(float value) {
        // Any value is taken here; Bukkit rejects speeds outside -1 to 1 with
        // IllegalArgumentException.
        walkSpeed = value;
    }

    public void setFlySpeed(float value) {
        flySpeed = value;
    }

    public void setPlayerListName(String name) {
        listName = name;
    }

    public void hidePlayer(Player player) {
        if (player != this) {
            ((ConsolePlayer) player).hiddenFrom.add(this);
        }
    }

    public void showPlayer(Player player) {
        ((ConsolePlayer) player).hiddenFrom.remove(this);
    }

    public void kickPlayer(String message) {
        server.out.println("[kick] " + name + ": " + message);
        server.kick(this);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.out.println("[sound] " + name + " " + sound);
    }

    /**
     * Does nothing here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        view = (SimpleInventory) inventory;
        server.out.println("[inventory] " + name + " opens \"" + inventory.getName() + "\"" + view.slots("\n  ", ": ", "\n  "));
    }

    public void closeInventory() {
        if (view != null) {
            view = null;
            server.out.println("[inventory] " + name + " closes");
        }
    }

    String info() {
        return "[info] " + name + " allowFlight=" + allowFlight + " flying=" + flying + " walkSpeed=" + walkSpeed
                + " flySpeed=" + flySpeed + " listName=" + (listName != null ? listName : name) + " hiddenFrom="
                + hiddenFrom.stream().map(Player::getName).collect(Collectors.toList())
                + " slots={" + inventory.slots("", "=", ", ") + "}";
    }
}
