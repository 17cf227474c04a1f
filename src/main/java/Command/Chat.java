/*
 * Lets a player run the chat command to open the chat options GUI. The command must be enabled and
 * the player must hold the configured permission, with the main object supplying the flag, the
 * permission and the message texts.
 */
package Command;

import Gui.ChatGui;

import Main.Main_2;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Chat implements CommandExecutor{
	private Main_2 main;
	public Chat(Main_2 main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// The texts are fetched before the sender check, so a console call still reads them but
		// gets no reply.
		String prefix = main.chatprefix;
		String usage = main.chatchatusage;
		String erreur = main.chatchaterreur;
		String erreurperm = main.chatchatperm;
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if(cmd.getName().equalsIgnoreCase("chat")) {
				if (main.chatcmdenable==true) {
					if(p.hasPermission(main.chatpermission)) {
						if (args.length ==0) {
							new ChatGui(main).chatoption(p);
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
