/*
 * Opens a 27-slot chat menu with a toggle item and an item labelled to clear chat. The toggle
 * shows the current config value chat.enable-chat. That value is read on every call, so the menu
 * shows whatever the loaded config holds at that moment.
 */
package Gui;

import Main.Main_2;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChatGui
{
    private Main_2 main;

    public ChatGui (Main_2 main)
    {
        this.main = main;
    }

    public void chatoption(Player p)
    {
        Inventory inv = Bukkit.createInventory(null, 27, "Chat options");

        // Both branches build the same wool toggle in slot 12. Only the wool data value (13 or 14)
        // and the status line in the lore differ, so the colour tells on from off.
        if (main.getConfig().getBoolean("chat.enable-chat")) {
            ItemStack red = new ItemStack(Material.WOOL, 1, (short)13);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aChat on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §aactiver ");
            redlore.add("§7");
            redm.setLore(redlore);
            red.setItemMeta(redm);
            inv.setItem(12, red);
        } else {
            ItemStack red = new ItemStack(Material.WOOL, 1, (short)14);
            ItemMeta redm = red.getItemMeta();
            redm.setDisplayName("§aChat on/off");
            ArrayList<String> redlore = new ArrayList<>();
            redlore.add("§7");
            redlore.add("§7Actuelement : §cdésactiver ");
            redlore.add("§7");
            redm.setLore(redlore);
            red.setItemMeta(redm);
            inv.setItem(12, red);
        }

        ItemStack bea = new ItemStack(Material.PAPER);
        ItemMeta beam = bea.getItemMeta();
        beam.setDisplayName("§aChat Clear");
        ArrayList<String> bealore = new ArrayList<>();
        bealore.add("§7");
        bealore.add("§7Click pour Clear le chat !");
        beam.setLore(bealore);
        bea.setItemMeta(beam);
        // Slot 14 sits beside the toggle in slot 12, with slot 13 left empty between them.
        inv.setItem(14, bea);


        p.openInventory(inv);
    }
}
