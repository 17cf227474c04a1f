// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
    PlayerInventory getInventory();

    void openInventory(Inventory inventory);

    void closeInventory();
}
