// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DAMAGE_ALL = new Enchantment() {};
}
