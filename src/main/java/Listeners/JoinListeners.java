/*
 * Handles player join and quit. On join it sets a configurable message and kicks players during
 * maintenance unless they hold the configured permission. When SQL is enabled, it also restores
 * vanish from the stored value. On quit it sets the quit message, removes the player from
 * main.Vanish and main.Fly, and warns permitted staff if a frozen player left. Texts come from
 * config, with & turned into § colour codes and %player% replaced by the name.
 */
package Listeners;

import ItemSet.VanishItem;

import Main.Main_2;

import Sql.SqlConnection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListeners implements Listener
{
    private Main_2 main;
    private SqlConnection sql;

    public JoinListeners(Main_2 main, SqlConnection sql)
    {
        this.main = main;
        this.sql = sql;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        // getString returns null for an absent key, so JoinMessage must exist or replace will
        // throw.
        String joinmessage = main.getConfig().getString("JoinMessage").replace("&","§").replace("%player%", p.getName());

        e.setJoinMessage(joinmessage);
        // Players with this permission join normally, vanish restore included.
        if (main.getConfig().getBoolean("maintenance.enable-maintenance") && !p.hasPermission(main.getConfig().getString("maintenance.permission-join"))) {
            String kickmessage = main.getConfig().getString("maintenance.kick-message.kick").replace("&", "§").replace("%player%", p.getName());

            // The join message is cleared before the kick so no join line is broadcast. The return
            // then skips the vanish restore for the kicked player.
            e.setJoinMessage(null);
            p.kickPlayer(kickmessage);
            return;
        }
        if (main.getConfig().getBoolean("sql.enable"))
        {
            String prefix = main.getConfig().getString("vanish.prefix").replace("&","§");
            String activer = main.getConfig().getString("vanish.message.activer").replace("&","§");
            String desactiver = main.getConfig().getString("vanish.message.desactiver").replace("&","§");
            // A stored 0 only sends the off message and a stored 1 restores vanish. Any other
            // value does neither.
            if (sql.getVanish(p) == 0)
            {
                p.sendMessage(prefix + desactiver);
            }
            if (sql.getVanish(p) == 1) {
                e.setJoinMessage(null);
                main.Vanish.add(p);
                p.sendMessage(prefix + activer);
                VanishItem.setItemsVanish(p);
                // Hiding is applied from each viewer's side, so every player online at this moment
                // stops seeing p.
                for (Player pl : Bukkit.getServer().getOnlinePlayers())
                {
                    pl.hidePlayer(p);
                }
            }
        }
    }
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        main.Vanish.remove(p);
        String quitmessage = main.getConfig().getString("QuitMessage").replace("&","§").replace("%player%", p.getName());
        e.setQuitMessage(quitmessage);

        // Staff holding freeze.permmessagetargetquit are told that the frozen player left.
        if (main.Freeze.contains(p)) {
            String targetquit = main.getConfig().getString("freeze.chat-message.targetquitmessage").replace("&","§").replace("%player%", p.getName());
            String prefix = main.getConfig().getString("freeze.prefix").replace("&","§");
            for (Player pls : Bukkit.getOnlinePlayers()) {
                if (pls.hasPermission(main.getConfig().getString("freeze.permmessagetargetquit"))) {
                    pls.sendMessage(prefix + targetquit);
                }
            }
        }

        if (main.Fly.contains(p)) {
            main.Fly.remove(p);
        }
        // During maintenance, only players with the join permission keep the quit message, and
        // everyone else leaves silently. The Vanish and Fly removals above run first, so they
        // happen regardless of this branch.
        if (main.getConfig().getBoolean("maintenance.enable-maintenance"))
        {
            if (p.hasPermission(main.getConfig().getString("maintenance.permission-join"))) {
                return;
            }
            e.setQuitMessage(null);
        }
    }
}
