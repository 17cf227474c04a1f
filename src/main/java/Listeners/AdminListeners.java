/*
 * Routes clicks in the two admin menus either to another menu or to the reload countdown, and
 * tells the menus apart only by their inventory title.
 */
package Listeners;

import Gui.AdminGui;

import Main.Main_2;

import Task.ReloadTask;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the menus of AdminGui, which only their titles mark. Slot 13 of "Option Admin"
 * opens "Reload Option"; there slot 26 goes back, and slots 11 and 13 start the same countdown as /rl.
 */
public class AdminListeners implements Listener
{
    private Main_2 main;

    public AdminListeners(Main_2 main)
    {
        this.main = main;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        String title = e.getInventory().getName();
        if (title.equals("Option Admin"))
        {
            // Cancelled for every slot, so no item can be taken out of the menu.
            e.setCancelled(true);
            if (e.getRawSlot() == 13)
            {
                new AdminGui(main).reloadoption(p);
            }
        }
        else if (title.equals("Reload Option"))
        {
            e.setCancelled(true);
            if (e.getRawSlot() == 26)
            {
                new AdminGui(main).Admin(p);
            }
            else if (e.getRawSlot() == 11 || e.getRawSlot() == 13)
            {
                p.closeInventory();
                // The first run comes after 20 ticks and then every 20, about once a second at 20
                // ticks a second. The test sees nothing after 19 ticks and the first countdown
                // line on the 20th.
                new ReloadTask(p, main).runTaskTimer(main, 20L, 20L);
            }
        }
    }
}
