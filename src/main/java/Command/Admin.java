/*
 * Lets a player run the admin command to open the admin GUI. The command is gated first by an
 * enable flag and then by a permission, both read from fields of the main plugin object.
 */
package Command;

import Gui.AdminGui;

import Main.Main_2;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Admin implements CommandExecutor{
	private Main_2 main;
	
	public Admin(Main_2 main) {
		this.main = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			// Message texts come from fields already held by the main object rather than being
			// read from the config on each call.
			String prefix = main.adminprefix;
			String usage = main.adminchatusage;
			String erreur = main.adminchaterreur;
			String erreurperm = main.adminchatperm;
			if (cmd.getName().equalsIgnoreCase("admin")) {
				if (main.admincmdenable == true) {
					if(p.hasPermission(main.adminpermission)) {
						if (args.length ==0) {
							new AdminGui(main).Admin(p);
						}else {
							p.sendMessage(prefix+usage);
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
