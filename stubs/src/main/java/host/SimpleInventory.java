// Stand-in for the Bukkit server (see README): not the real server. A chest or a player's inventory.
package host;

import java.util.Arrays;
import java.util.StringJoiner;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class SimpleInventory implements PlayerInventory {
    private final String title;
    private final ItemStack[] items;

    SimpleInventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    /**
     * Stores the caller's ItemStack object itself, so later changes to it show in the slot; the
     * Bukkit server stores a copy instead.
     */
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public void clear(int index) {
        items[index] = null;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** Each filled slot as SLOT + separator + MATERIAL[:DAMAGE] "DISPLAY NAME" (enchanted). */
    String slots(String prefix, String separator, String delimiter) {
        StringJoiner slots = new StringJoiner(delimiter, prefix, "").setEmptyValue("");
        for (int slot = 0; slot < items.length; slot++) {
            ItemStack item = items[slot];
            if (item != null) {
                String name = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
                slots.add(slot + separator + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "")
                        + (name != null ? " \"" + name + "\"" : "")
                        + (item.hasItemMeta() && item.getItemMeta().hasEnchants() ? " (enchanted)" : ""));
            }
        }
        return slots.toString();
    }
}
