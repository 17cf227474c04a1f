// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Declares only the Player methods the plug-in calls; the Bukkit Player interface declares many
 * more.
 */
public interface Player extends HumanEntity, CommandSender {
    boolean isOnline();

    UUID getUniqueId();

    Location getLocation();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void setWalkSpeed(float value);

    void setFlySpeed(float value);

    void setPlayerListName(String name);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();
}
