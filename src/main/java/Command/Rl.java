/*
 * Lets a permitted player start a reload task when the reload or rl command is enabled. The flag,
 * the permission and the texts are held as fields on the main object.
 */
package Command;

import Main.Main_2;

import Task.ReloadTask;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Rl implements CommandExecutor{
	private Main_2 main;
	
	public Rl(Main_2 main) {
		this.main = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			String prefix = main.rlprefix;
			String usage = main.rlchatusage;
			String erreur = main.rlchaterreur;
			String erreurperm = main.rlchatperm;
			if (cmd.getName().equalsIgnoreCase("reload")|| cmd.getName().equalsIgnoreCase("rl")) {
				if (main.rlcmdenable == true) {
					if(p.hasPermission(main.rlpermission)) {
						if (args.length ==0) {
							// The task has a 20-tick delay and a 20-tick period, so it first runs
							// after about one second and then repeats every second at 20 ticks per
							// second.
							new ReloadTask(p, main).runTaskTimer(main, 20L, 20L);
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
