/*
 * Toggles a server-wide maintenance mode stored as the maintenance.enable-maintenance config
 * value. Turning it on writes the flag, saves the config file, kicks every online player lacking
 * the join permission and broadcasts a notice. Turning it off writes and saves the flag and
 * broadcasts a different notice.
 */
package Command;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Maintenance implements CommandExecutor{
	private Main_2 main;
	public Maintenance(Main_2 main) {
		this.main = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// All texts are built before the sender check, so a console call still reads them;
		// %Player% in each one becomes the sender's name.
		String prefix = main.getConfig().getString("maintenance.prefix").replace("&", "§");
		String activer = main.getConfig().getString("maintenance.chat-message.activer").replace("&", "§").replace("%Player%", sender.getName());
		String desactiver = main.getConfig().getString("maintenance.chat-message.desactiver").replace("&", "§").replace("%Player%", sender.getName());
		String erreur = main.getConfig().getString("maintenance.chat-message.erreur").replace("&", "§");
		String erreurperm = main.getConfig().getString("maintenance.chat-message.erreurperm").replace("&", "§");
		String kickmessage = main.getConfig().getString("maintenance.kick-message.kick").replace("&", "§").replace("%Player%", sender.getName());
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if (cmd.getName().equalsIgnoreCase("maintenance")) {
				if(main.getConfig().getBoolean("maintenance.enable-commande")==true) {
					if(p.hasPermission(main.getConfig().getString("maintenance.permission-commande"))) {
						if(args.length==0) {
							if(main.getConfig().getBoolean("maintenance.enable-maintenance")==false) {
								main.getConfig().set("maintenance.enable-maintenance", true);
								// Saving right after set writes the new flag to the config file,
								// so it survives a restart.
								main.saveConfig();
								// The kick loop runs before the broadcast, so kicked players never
								// see the activation notice.
								for (Player pls: Bukkit.getOnlinePlayers()){
									if (!pls.hasPermission(main.getConfig().getString("maintenance.permission-join"))) {
										pls.kickPlayer(kickmessage);
									}
								}
								Bukkit.broadcastMessage(prefix + activer);
								return false;
							}else {
								main.getConfig().set("maintenance.enable-maintenance", false);
								main.saveConfig();
								Bukkit.broadcastMessage(prefix + desactiver);
							}
						}
					}else {
						p.sendMessage(prefix + erreurperm);
					}
				}else {
					p.sendMessage(prefix + erreur);
				}
			}
		}
		return false;
	}

}
