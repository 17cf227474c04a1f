// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit;

public enum Material {
    COBBLESTONE, COMMAND, COMMAND_CHAIN, COMMAND_REPEATING, DARK_OAK_DOOR_ITEM, DIAMOND_PICKAXE, DROPPER, HOPPER,
    PAPER, REDSTONE_COMPARATOR, WOOL
}
