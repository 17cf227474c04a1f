/*
 * Toggles flight for the caller or for a named online player. Membership in the main object's Fly
 * collection tracks who has flight on. Each toggle changes that membership and the player's
 * allow-flight flag together, so the two stay in step. The texts, the enable flag and the
 * permission are read from the fly section of the config on every call.
 */
package Command;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor{
	private Main_2 main;
	public Fly(Main_2 main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			// Replacing & with § turns colour codes in the config into Minecraft formatting codes.
			String prefix = main.getConfig().getString("fly.prefix").replace("&", "§");
			String erreurjoueur = main.getConfig().getString("fly.chat-message.erreurjoueur").replace("&", "§");
			String erreur = main.getConfig().getString("fly.chat-message.erreur").replace("&", "§");
			String usage = main.getConfig().getString("fly.chat-message.usage").replace("&", "§");
			String erreurperm = main.getConfig().getString("fly.chat-message.erreurperm").replace("&", "§");
			if(cmd.getName().equalsIgnoreCase("Fly")) {
				if(main.getConfig().getBoolean("fly.enable-command")==true) {
					if(p.hasPermission(main.getConfig().getString("fly.permission-command"))) {
						if(args.length==0) {
							// With no argument the caller toggles their own flight; the notices
							// here are fixed French strings, not config values.
							if(main.Fly.contains(p)) {
								main.Fly.remove(p);
								p.setAllowFlight(false);
								p.sendMessage(prefix+"Fly désactiver !");
							}else {
								main.Fly.add(p);
								p.setAllowFlight(true);
								p.sendMessage(prefix+"Fly activer !");
							}
							return true;
						}else if(args.length==1) {
							Player p2 = Bukkit.getPlayer(args[0]);
							// An unknown name makes getPlayer return null, which leads to the
							// player-not-found message.
							if(p2 != null && p2.isOnline()) {
								if(main.Fly.contains(p2)) {
									main.Fly.remove(p2);
									p2.setAllowFlight(false);
									p2.sendMessage(prefix+"Fly désactiver par "+p.getName());
									p.sendMessage(prefix+"Tu as désactiver le fly de "+p2.getName());
								}else {
									main.Fly.add(p2);
									p2.setAllowFlight(true);
									p2.sendMessage(prefix+"Fly activer par "+p.getName());
									p.sendMessage(prefix+"Tu as activer le fly de "+p2.getName());
								}
							}else {
								p.sendMessage(prefix+erreurjoueur);
							}
			
							return true;
						}
						// Reached only with two or more arguments.
						p.sendMessage(prefix+usage);
					}else {
						p.sendMessage(prefix+erreurperm);
					}
				}else {
					p.sendMessage(prefix+erreur);
				}
			}
		}
		return false;
	}

}
