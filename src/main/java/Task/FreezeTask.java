/*
 * Toggles a target player's frozen state on behalf of player p: it checks that the freeze command
 * is enabled, then that p has the configured permission. On success it adds the target to the
 * plugin's shared Freeze list or removes it, and sends one message to each side.
 */
package Task;

import Main.Main_2;

import org.bukkit.entity.Player;

public class FreezeTask {

	
	public static void setFreezeTask(Player p, Player target) {
		
		// Static lookup that needs onEnable to have run first.
		final Main_2 main = Main_2.getInstance();
		String prefix = main.getConfig().getString("command.moderateur.freeze.prefix").replace("&", "§");
		String erreur = main.getConfig().getString("command.moderateur.freeze.chatmessage.erreur").replace("&", "§");
		String erreurperm = main.getConfig().getString("command.moderateur.freeze.chatmessage.erreurperm").replace("&", "§");

		if(main.getConfig().getBoolean("command.moderateur.freeze.enablecommande")) {
			if(p.hasPermission(main.getConfig().getString("command.moderateur.freeze.permission"))) {

				// All four messages are built before the branch; %player% gets p's name in the
				// target's text and %targetplayer% the target's name in p's text, so "&c%player%
				// froze you" sent by p named Mod becomes "§cMod froze you".
				String targetfreezeon = main.getConfig().getString("command.moderateur.freeze.chatmessage.targetfreezeon")
						.replace("&", "§").replace("%player%", p.getName());
				String playermessageon = main.getConfig().getString("command.moderateur.freeze.chatmessage.playermessageon")
						.replace("&", "§").replace("%targetplayer%", target.getName());

				String targetfreezeoff = main.getConfig().getString("command.moderateur.freeze.chatmessage.targetfreezeoff")
						.replace("&", "§").replace("%player%", p.getName());
				String playermessageoff = main.getConfig().getString("command.moderateur.freeze.chatmessage.playermessageoff")
						.replace("&", "§").replace("%targetplayer%", target.getName());

				if(!main.Freeze.contains(target)) {
					main.Freeze.add(target);
					p.sendMessage(prefix + playermessageon);
					target.sendMessage(prefix + targetfreezeon);
				}
				else{
					main.Freeze.remove(target);
					p.sendMessage(prefix + playermessageoff);
					target.sendMessage(prefix + targetfreezeoff);
				}

			}
			else p.sendMessage(prefix + erreurperm);
		}
		else {
			p.sendMessage(prefix + erreur);
		}
	}
	
}
