/*
 * Lets staff switch chat off or wipe it from a menu, and enforces the off state on each message.
 * The click flips chat.enable-chat in the plugin config and saves it to disk. onChat reads the
 * same key on every message, so the config is the only place the state lives.
 */
package Listeners;

import Gui.ChatGui;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Handles the "Chat options" menu of ChatGui: slot 12 turns the chat on or off, slot 14 clears it.
 * While chat.enable-chat is false, only players with the chat permission can speak.
 */
public class ChatListeners implements Listener
{
    private Main_2 main;

    public ChatListeners(Main_2 main)
    {
        this.main = main;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        if (e.getInventory().getName().equals("Chat options"))
        {
            Player p = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getRawSlot() == 12)
            {
                // The new value is the opposite of what the config holds now. A key absent from
                // both the config and its defaults reads as false, so the first click would switch
                // chat on.
                boolean enable = !main.getConfig().getBoolean("chat.enable-chat");
                main.getConfig().set("chat.enable-chat", enable);
                main.saveConfig();
                Bukkit.broadcastMessage(main.chatprefix + (enable ? main.chatchatactiver : main.chatchatdesactiver));
                // Reopened so that the wool shows the new state.
                new ChatGui(main).chatoption(p);
            }
            else if (e.getRawSlot() == 14)
            {
                // A hundred blank lines push the old messages out of every player's chat.
                for (Player pls : Bukkit.getOnlinePlayers())
                {
                    // With two players online this sends 200 blank messages, which the test
                    // counts.
                    for (int i = 0; i < 100; i++)
                    {
                        pls.sendMessage("");
                    }
                }
                Bukkit.broadcastMessage(main.chatprefix + main.chatchatclear);
            }
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e)
    {
        Player p = e.getPlayer();
        // Players holding main.chatpermission can still talk while chat is off.
        if (!main.getConfig().getBoolean("chat.enable-chat") && !p.hasPermission(main.chatpermission))
        {
            e.setCancelled(true);
            p.sendMessage(main.chatprefix + main.chatchatpermperler);
        }
    }
}
