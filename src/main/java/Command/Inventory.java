/*
 * Opens another player's inventory for the caller to view, under either the inventory or the
 * invsee command name. The enable flag, the permission and most texts come from fields on the main
 * object. The open notice is read from the inventory section of the config, with %player% set to
 * the target's name.
 */
package Command;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Inventory implements CommandExecutor{
	private Main_2 main;
	
	public Inventory(Main_2 main) {
		this.main = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			
			String prefix = main.invessprefix;
			String usage = main.invesschatusage;
			String erreur = main.invesschaterreur;
			String erreurperm = main.invesschatperm;
			String erreurjoueur = main.invesschaterreurJoueur;
			if(cmd.getName().equalsIgnoreCase("inventory")||cmd.getName().equalsIgnoreCase("invsee")) {
				if (main.invesscmdenable==true) {
					if(p.hasPermission(main.invesspermission)) {
						// No argument gives the usage text; two or more arguments fall past both
						// checks with no reply.
						if(args.length ==0) {		
							p.sendMessage(prefix+usage);
						}
						if(args.length == 1) {
							
							Player p2 = Bukkit.getPlayer(args[0]);
							
						    	if (p2 == null) {
								      p.sendMessage(prefix + erreurjoueur);
								}else {
									String openinvess = main.getConfig().getString("inventory.chat-message.openinvess").replace("&", "§").replace("%player%", p2.getName());
									p.sendMessage(prefix + openinvess);
									p.openInventory(p2.getInventory()); 
									// updateInventory then resends the caller's inventory contents
									// to their client.
									p.updateInventory();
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
