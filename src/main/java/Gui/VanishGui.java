/*
 * Opens a 27-slot vanish options menu with four per-player toggles: dropping items, breaking
 * blocks, picking up items and placing blocks. Each toggle reads a collection on main (Drop,
 * Break, PickupItem or Place). A player present in it sees that option as on, and one absent from
 * it sees it as off. The items are rebuilt on every call, so reopening the menu after those
 * collections change shows the new states. The toggles sit in the middle row at slots 10, 12, 14
 * and 16, with one empty slot between each.
 */
package Gui;

import Main.Main_2;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VanishGui
{
    private Main_2 main;

    public VanishGui(Main_2 main)
    {
        this.main  = main;
    }

    public void vanishoption(Player p)
    {
        // The title starts with the §c colour code, so it is shown in red.
        Inventory inv = Bukkit.createInventory(null, 27, "§cOptions Vanish");

        // Absence from main.Drop means the option is off. The lore then shows the off status and
        // invites a click to turn it on.
        if (!main.Drop.contains(p)) {
            ItemStack red = new ItemStack(Material.DROPPER);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aDrop on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §cDésactiver ");
            redlore.add("§7Click pour §aactiver §7le drop des item !");
            redlore.add("§7");
            redm.setLore(redlore);
            red.setItemMeta(redm);
            inv.setItem(10, red);
        } else {
            ItemStack red = new ItemStack(Material.DROPPER);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aDrop on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §aactiver ");
            redlore.add("§7Click pour §cdesactiver §7le drop des item !");
            redlore.add("§7");
            redm.setLore(redlore);
            // The enchantment is added with the level limit ignored and then hidden by
            // HIDE_ENCHANTS. This leaves only the enchanted glint, which marks the active toggle
            // without adding a visible enchantment line.
            redm.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
            redm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            red.setItemMeta(redm);
            inv.setItem(10, red);
        }


        // Follows the same on/off pattern as the drop toggle, driven by main.Break and placed in
        // slot 12.
        if (!main.Break.contains(p)) {
            ItemStack red = new ItemStack(Material.DIAMOND_PICKAXE);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aBreak on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §cDésactiver ");
            redlore.add("§7Click pour §aactiver §7le cassage de block");
            redlore.add("§7");
            redm.setLore(redlore);
            red.setItemMeta(redm);
            inv.setItem(12, red);
        } else {
            ItemStack red = new ItemStack(Material.DIAMOND_PICKAXE);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aBreak on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §aactiver ");
            redlore.add("§7Click pour §cdesactiver §7le cassage de block");
            redlore.add("§7");
            redm.setLore(redlore);
            redm.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
            redm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            red.setItemMeta(redm);
            inv.setItem(12, red);
        }


        // Driven by main.PickupItem and placed in slot 14, using the same glint for the on state.
        if (!main.PickupItem.contains(p)) {
            ItemStack red = new ItemStack(Material.HOPPER);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aPickupItem on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §cDésactiver ");
            redlore.add("§7Click pour §aactiver §7le ramassage d'item");
            redlore.add("§7");
            redm.setLore(redlore);
            red.setItemMeta(redm);
            inv.setItem(14, red);
        } else {
            ItemStack red = new ItemStack(Material.HOPPER);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aPickupItem on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §aactiver ");
            redlore.add("§7Click pour §cDésactiver §7le ramassage d'item");
            redlore.add("§7");
            redm.setLore(redlore);
            redm.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
            redm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            red.setItemMeta(redm);
            inv.setItem(14, red);
        }


        // Driven by main.Place and placed in slot 16: row index 1, column 7, one slot in from the
        // right edge.
        if (!main.Place.contains(p)) {
            ItemStack red = new ItemStack(Material.COBBLESTONE);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aPlace on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §cDésactiver ");
            redlore.add("§7Click pour §aactiver §7le placage de block");
            redlore.add("§7");
            redm.setLore(redlore);
            red.setItemMeta(redm);
            inv.setItem(16, red);
        } else {
            ItemStack red = new ItemStack(Material.COBBLESTONE);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aPlace on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §aactiver ");
            redlore.add("§7Click pour §cDésactiver §7le placage de block");
            redlore.add("§7");
            redm.setLore(redlore);
            redm.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
            redm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            red.setItemMeta(redm);
            inv.setItem(16, red);
        }
        // States are read with contains only while the menu is built, so the open menu does not
        // refresh if a collection changes afterwards.
        p.openInventory(inv);
    }
}
