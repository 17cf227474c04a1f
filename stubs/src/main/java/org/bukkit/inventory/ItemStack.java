// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    /**
     * The amount is dropped here, while Bukkit keeps it.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        // The stored meta itself is returned, so edits apply without setItemMeta, while Bukkit
        // returns a clone.
        return meta != null ? meta : new Meta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }

    /** The server side of ItemMeta: a display name, a lore and whether an enchantment was added. */
    private static class Meta implements ItemMeta {
        private String displayName;
        private List<String> lore;
        private boolean enchanted;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        public boolean hasEnchants() {
            return enchanted;
        }

        public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            enchanted = true;
            return true;
        }

        /**
         * Flags are ignored here, while Bukkit records them.
         */
        public void addItemFlags(ItemFlag... itemFlags) {
        }
    }
}
