/*
 * Gives vanished players a set of actions that are blocked by default and can be switched back on
 * one by one. Each of the four lists on main holds the players who switched one action on. A click
 * in the menu only toggles membership, and the four event handlers read it on every event, so a
 * change applies at once. A player outside main.Vanish is never restricted here, whatever the
 * lists hold.
 */
package Listeners;

import Gui.VanishGui;

import Main.Main_2;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Opens the vanish options with VanishItem's "Plus d'options" item and handles their clicks. A
 * player in main.Vanish can drop, break, pick up or place only while he is in the matching list.
 */
public class VanishListeners implements Listener
{
    private Main_2 main;

    public VanishListeners(Main_2 main)
    {
        this.main = main;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e)
    {
        // The item is recognised only by its display name, colour code included. hasItemMeta is
        // tested first, so items without meta are skipped.
        if (e.getItem() != null && e.getItem().hasItemMeta() && "§CPlus d'options".equals(e.getItem().getItemMeta().getDisplayName()))
        {
            e.setCancelled(true);
            new VanishGui(main).vanishoption(e.getPlayer());
        }
    }

    /**
     * Slots 10, 12, 14 and 16 add p to, or take him out of, Drop, Break, PickupItem and Place; the
     * menu then opens again to show the new state.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        if (e.getInventory().getName().equals("§cOptions Vanish"))
        {
            Player p = (Player) e.getWhoClicked();
            e.setCancelled(true);
            int slot = e.getRawSlot();
            // Any other slot, such as 11, gives null, so the click is only cancelled and nothing
            // else happens.
            ArrayList<Player> list = slot == 10 ? main.Drop : slot == 12 ? main.Break : slot == 14 ? main.PickupItem : slot == 16 ? main.Place : null;
            if (list != null)
            {
                // Checking contains first keeps a player in a list at most once, so a single
                // remove always turns the action off again.
                if (list.contains(p))
                {
                    list.remove(p);
                }
                else
                {
                    list.add(p);
                }
                new VanishGui(main).vanishoption(p);
            }
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e)
    {
        if (main.Vanish.contains(e.getPlayer()) && !main.Drop.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e)
    {
        if (main.Vanish.contains(e.getPlayer()) && !main.Break.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickupItem(PlayerPickupItemEvent e)
    {
        if (main.Vanish.contains(e.getPlayer()) && !main.PickupItem.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e)
    {
        if (main.Vanish.contains(e.getPlayer()) && !main.Place.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }
}
