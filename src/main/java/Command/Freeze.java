/*
 * Toggles a named player's membership in the main object's Freeze collection and tells both the
 * caller and the target. The command is gated by the freeze enable flag and the freeze permission
 * from the config. Every text is read from the freeze section, with & turned into §.
 */
package Command;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor{
	private Main_2 main;
	public Freeze(Main_2 main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			String prefix = main.getConfig().getString("freeze.prefix").replace("&", "§");
			String erreurjoueur = main.getConfig().getString("freeze.chat-message.erreurjoueur").replace("&", "§");
			String erreur = main.getConfig().getString("freeze.chat-message.erreur").replace("&", "§");
			String usage = main.getConfig().getString("freeze.chat-message.usage").replace("&", "§");
			String erreurperm = main.getConfig().getString("freeze.chat-message.erreurperm").replace("&", "§");
			if(cmd.getName().equalsIgnoreCase("Freeze")) {
				if(main.getConfig().getBoolean("freeze.enable-commande")==true) {
					if(p.hasPermission(main.getConfig().getString("freeze.permission-command"))) {
						// No argument sends the usage text; more than one argument passes both
						// checks below and returns false with no message.
						if(args.length==0) {		
							p.sendMessage(prefix+usage);
						}
						if (args.length == 1) { 
							
						    String targetName = args[0]; 

						    if (Bukkit.getPlayer(targetName) != null){ 

						      Player target = Bukkit.getPlayer(targetName);
						      // The four texts fill %player% with the caller's name for the
						      // target's messages and %targetplayer% with the target's name for
						      // the caller's messages. For example, caller A freezing B gives B a
						      // message naming A.
						      String targetfreezeon = main.getConfig().getString("freeze.chat-message.targetfreezeon").replace("&", "§").replace("%player%", p.getName());
						      String playermessageon = main.getConfig().getString("freeze.chat-message.playermessageon").replace("&", "§").replace("%targetplayer%", target.getName());
						      String targetfreezeoff = main.getConfig().getString("freeze.chat-message.targetfreezeoff").replace("&", "§").replace("%player%", p.getName());
						      String playermessageoff = main.getConfig().getString("freeze.chat-message.playermessageoff").replace("&", "§").replace("%targetplayer%", target.getName());
						      
						      // Absent from Freeze means freeze now and present means unfreeze, so
						      // repeating the command on the same target alternates between the
						      // two.
						      if (!main.Freeze.contains(target)) {			
						        main.Freeze.add(target);
						        p.sendMessage(prefix+playermessageon);
						        target.sendMessage(prefix+targetfreezeon);
								return true;
						      }else {
							        main.Freeze.remove(target);			
							        p.sendMessage(prefix + playermessageoff);
							        target.sendMessage(prefix + targetfreezeoff);
									return true;
						      }  

						    }else{ 	
						      // getPlayer returns null for a name that matches no online player.
						      p.sendMessage(prefix+erreurjoueur); 
						    }
						  }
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
