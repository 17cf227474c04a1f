/*
 * Blocks the actions of a frozen player. While the player is in main.Freeze, each handler cancels
 * its event, covering movement, item drops, hand swaps, breaking and placing blocks, and item
 * pickup. Nothing here adds players to main.Freeze or removes them from it.
 */
package Listeners;

import Main.Main_2;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class FreezeListeners implements Listener
{
    private Main_2 main;

    public FreezeListeners(Main_2 main)
    {
        this.main = main;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        // PlayerMoveEvent also fires when the player only turns their head, so cancelling it stops
        // both walking and looking around.
        if (main.Freeze.contains(p))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e)
    {
        if (main.Freeze.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onmains(PlayerSwapHandItemsEvent e)
    {
        if (main.Freeze.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e)
    {
        if (main.Freeze.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e)
    {
        if (main.Freeze.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickupItem (PlayerPickupItemEvent e)
    {
        if (main.Freeze.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDropItem (PlayerDropItemEvent e)
    {
        // This is a second handler for PlayerDropItemEvent with the same check. Cancelling an
        // event that is already cancelled leaves it cancelled.
        if (main.Freeze.contains(e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }
}
