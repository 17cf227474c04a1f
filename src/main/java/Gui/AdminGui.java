/*
 * Builds two 27-slot admin chest menus and opens them for the given player. Admin shows a single
 * command-block item. reloadoption shows two reload items and a door labelled to go back. Each
 * call builds a fresh inventory, so nothing is kept between openings.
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

public class AdminGui
{
    private Main_2 main;

    public AdminGui(Main_2 main)
    {
        this.main = main;
    }

    public void Admin(Player p)
    {
        // 27 slots make three rows of nine, and slot 13 is the centre of the middle row (9 + 4).
        Inventory inv = Bukkit.createInventory(null, 27, "Option Admin");

        ItemStack bea = new ItemStack(Material.COMMAND);
        ItemMeta beam = bea.getItemMeta();
        beam.setDisplayName("§aReload Options");
        ArrayList<String> bealore = new ArrayList<>();
        bealore.add("§7");
        beam.setLore(bealore);
        bea.setItemMeta(beam);
        inv.setItem(13, bea);
        // Opening this menu replaces whatever inventory view the player had open.
        p.openInventory(inv);

    }

    public void reloadoption(Player p)
    {
        Inventory inv = Bukkit.createInventory(null, 27, "Reload Option");


        ItemStack bea = new ItemStack(Material.COMMAND_CHAIN);
        ItemMeta beam = bea.getItemMeta();
        beam.setDisplayName("§aReload Options");
        ArrayList<String> bealore = new ArrayList<>();
        bealore.add("§7");
        beam.setLore(bealore);
        bea.setItemMeta(beam);

        ItemStack bea1 = new ItemStack(Material.COMMAND_REPEATING);
        ItemMeta bea1m = bea1.getItemMeta();
        bea1m.setDisplayName("§aReload Options");
        ArrayList<String> bea1lore = new ArrayList<>();
        bea1lore.add("§7");
        bea1m.setLore(bea1lore);
        bea1.setItemMeta(bea1m);

        ItemStack bea2 = new ItemStack(Material.DARK_OAK_DOOR_ITEM);
        ItemMeta bea2m = bea2.getItemMeta();
        bea2m.setDisplayName("§aRetour");
        ArrayList<String> bea2lore = new ArrayList<>();
        bea2lore.add("§7");
        bea2m.setLore(bea2lore);
        bea2.setItemMeta(bea2m);


        // Slot 26 is the last, bottom-right slot. Slots 11 and 13 sit two apart in the middle row,
        // with 13 at the centre.
        inv.setItem(26, bea2);
        inv.setItem(13, bea1);
        inv.setItem(11, bea);
        p.openInventory(inv);

    }


}
