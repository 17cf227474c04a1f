// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Declares only seven of the Server methods; the Bukkit interface has many more.
 */
public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    int broadcastMessage(String message);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    PluginCommand getPluginCommand(String name);

    PluginManager getPluginManager();

    void reload();
}
