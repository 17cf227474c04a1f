/*
 * Toggles vanish for the calling player. Turning it on hides the player from every online player,
 * clears their tab-list name and gives them vanish items; turning it off reverses all of that.
 * When sql.enable is true, the on/off state is read from and written to the database through the
 * SqlConnection, and the main object's Vanish collection is updated alongside. Otherwise that
 * collection alone holds the state.
 */
package Command;

import ItemSet.VanishItem;

import Main.Main_2;

import Sql.SqlConnection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor{
	private Main_2 main;
	private SqlConnection sql;
	
	public Vanish(Main_2 main, SqlConnection sql) {
		this.main = main;
		this.sql = sql;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			String prefix = main.getConfig().getString("vanish.prefix").replace("&", "§");
			String activer = main.getConfig().getString("vanish.chat-message.activer").replace("&", "§");
			String desactiver = main.getConfig().getString("vanish.chat-message.desactiver").replace("&", "§");
			String erreur = main.getConfig().getString("vanish.chat-message.erreur").replace("&", "§");
			if (main.getConfig().getBoolean("sql.enable") == true) {	
				if(cmd.getName().equalsIgnoreCase("vanish")) {
					if(main.getConfig().getBoolean("vanish.enable-commande")==true) {
						if(args.length==0) {
							// The stored value is 0 for visible and 1 for vanished; any other
							// value matches neither branch, and nothing happens.
							if (sql.getVanish(p) == 0) {
								p.sendMessage(prefix+activer);
								VanishItem.setItemsVanish(p);
								sql.setVanish(p, 1);
								main.Vanish.add(p);
								p.setPlayerListName(null);
								// Hiding is applied per viewer, so only players online at this
								// moment are covered.
								for(Player pl: Bukkit.getServer().getOnlinePlayers()) {
									pl.hidePlayer(p);
								}
								return false;
							}else if(sql.getVanish(p) == 1) {
								p.sendMessage(prefix+desactiver);
								sql.setVanish(p, 0);
								main.Vanish.remove(p);
								// Slot 8 is the last hotbar slot, which is emptied when vanish
								// turns off.
								p.getInventory().clear(8);
								p.setPlayerListName(p.getName());
								for(Player pl: Bukkit.getServer().getOnlinePlayers()) {
									pl.showPlayer(p);
								}
								return false;
							}
						}
					}else {
						p.sendMessage(prefix+erreur);
					}
				}
			}else {
				// Without the database, a disabled command gets no error message, unlike the
				// branch above.
				if(cmd.getName().equalsIgnoreCase("vanish")) {
					if(main.getConfig().getBoolean("vanish.enable-commande")==true) {
						if(args.length==0) {
							if (main.Vanish.contains(p)) {
								p.sendMessage(prefix+desactiver);
								main.Vanish.remove(p);
								p.getInventory().clear(8);
								p.setPlayerListName(p.getName());
								for(Player pl: Bukkit.getServer().getOnlinePlayers()) {
									pl.showPlayer(p);
								}
								return false;
							}else{
								p.sendMessage(prefix+activer);
								VanishItem.setItemsVanish(p);
								main.Vanish.add(p);
								p.setPlayerListName(null);
								for(Player pl: Bukkit.getServer().getOnlinePlayers()) {
									pl.hidePlayer(p);
								}
								return false;
							}
						}
					}
				}
			}
		}
		return false;
	}

}
