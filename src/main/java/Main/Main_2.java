/*
 * Bukkit plugin entry point: on enable it stores itself in a static slot, writes the default
 * config, optionally opens an SQL connection, then registers command executors and event
 * listeners, each handed this instance so they can read its public settings and player lists. The
 * string and boolean fields are read from the config once, when the instance is built, so later
 * config edits do not change them until a new instance is made. Other classes reach it through
 * getInstance, which returns the instance only after onEnable has run.
 */
package Main;

import Command.Admin;
import Command.Chat;
import Command.Fly;
import Command.Freeze;
import Command.Inventory;
import Command.Maintenance;
import Command.Rl;
import Command.Vanish;

import Listeners.AdminListeners;
import Listeners.ChatListeners;
import Listeners.FreezeListeners;
import Listeners.JoinListeners;
import Listeners.VanishListeners;

import Sql.SqlConnection;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main_2 extends JavaPlugin {

	
	/**
	 * Shared mutable player lists; this class only creates them, and the command and listener
	 * objects receive this instance and so can reach them.
	 */
	public ArrayList<Player> Fly = new ArrayList<Player>();
	
	/**
	 * The replace turns ampersand colour codes into the section sign Bukkit uses, so "&6Reload"
	 * becomes "§6Reload"; only the prefix fields and the admin usage text are converted here, and
	 * the other message strings are stored as written.
	 */
	public String rlprefix = getConfig().getString("reload.prefix").replace("&", "§");
	public boolean rlcmdenable = getConfig().getBoolean("reload.enable-command");
	public String rlpermission = getConfig().getString("reload.permission-command");
	public String rlchatusage = getConfig().getString("reload.chat-message.usage");
	public String rlchaterreur = getConfig().getString("reload.chat-message.erreur");
	public String rlchatperm = getConfig().getString("reload.chat-message.erreurperm");
	
	public String invessprefix = getConfig().getString("inventory.prefix").replace("&", "§");
	public boolean invesscmdenable = getConfig().getBoolean("inventory.enable-command");
	public String invesspermission = getConfig().getString("inventory.permission-command");
	public String invesschatusage = getConfig().getString("inventory.chat-message.usage");
	public String invesschaterreur = getConfig().getString("inventory.chat-message.erreur");
	public String invesschatperm = getConfig().getString("inventory.chat-message.erreurperm");
	public String invesschaterreurJoueur = getConfig().getString("inventory.chat-message.erreurjoueur");
	
	public String chatprefix = getConfig().getString("chat.prefix").replace("&", "§");
	public boolean chatcmdenable = getConfig().getBoolean("chat.enable-command");
	public String chatpermission = getConfig().getString("chat.permission-command");
	public String chatchatusage = getConfig().getString("chat.chat-message.usage");
	public String chatchaterreur = getConfig().getString("chat.chat-message.erreur");
	public String chatchatperm = getConfig().getString("chat.chat-message.erreurperm");
	public String chatchatpermperler = getConfig().getString("chat.chat-message.nopermparler");
	public String chatchatclear = getConfig().getString("chat.chat-message.clearmessage");
	public String chatchatactiver = getConfig().getString("chat.chat-message.activer");
	public String chatchatdesactiver = getConfig().getString("chat.chat-message.desactiver");
	
	public String adminprefix = getConfig().getString("admin.prefix").replace("&", "§");
	public String adminchatusage = getConfig().getString("admin.chat-message.usage").replace("&", "§");
	public boolean admincmdenable = getConfig().getBoolean("admin.enable-commande");
	public String adminpermission = getConfig().getString("admin.permission-command");
	public String adminchaterreur = getConfig().getString("admin.chat-message.erreur");
	public String adminchatperm = getConfig().getString("admin.chat-message.erreurperm");
	
	public ArrayList<Player> Drop = new ArrayList<>();
	public ArrayList<Player> Break = new ArrayList<>();
	public ArrayList<Player> PickupItem = new ArrayList<>();
	public ArrayList<Player> Place = new ArrayList<>();
	
	public ArrayList<Player> Vanish = new ArrayList<>();
	
	/**
	 * Static handle set in onEnable and null before that, so getInstance callers such as
	 * FreezeTask must run after the plugin is enabled.
	 */
	private static Main_2 main;
	
	public SqlConnection sql;
	
	public static Main_2 getInstance() {
		return main;
	}

	/**
	 * Players currently frozen; FreezeTask adds a player on the first toggle and removes them on
	 * the next.
	 */
	public ArrayList<Player> Freeze = new ArrayList<Player>();

	@Override
	public void onEnable() {
		main = this;
		// Writes the bundled config.yml to the data folder only when none exists there.
		saveDefaultConfig();

		// When sql.enable is false, sql stays null, and that null is what Vanish and JoinListeners
		// receive below.
		if(getConfig().getBoolean("sql.enable")) {
			String url = getConfig().getString("sql.url");
			String host = getConfig().getString("sql.host");
			String dbname = getConfig().getString("sql.dbname");
			String user = getConfig().getString("sql.user");
			String password = getConfig().getString("sql.password");

			sql = new SqlConnection(url, host, dbname, user, password, this);
			sql.connection();
		}

		getCommand("vanish").setExecutor(new Vanish(this, sql));
		getCommand("maintenance").setExecutor(new Maintenance(this));
		getCommand("inventory").setExecutor(new Inventory(this));
		getCommand("chat").setExecutor(new Chat(this));
		getCommand("freeze").setExecutor(new Freeze(this));
		
		// Two separate Rl executors back the reload and rl commands, so both names behave the
		// same.
		getCommand("reload").setExecutor(new Rl(this));
		getCommand("rl").setExecutor(new Rl(this));
		
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("admin").setExecutor(new Admin(this));
		
		PluginManager pm = getServer().getPluginManager();

		// Registered after the SQL step so JoinListeners gets the connection created above, or
		// null.
		pm.registerEvents(new JoinListeners(this, sql), this);
		pm.registerEvents(new VanishListeners(this), this);
		pm.registerEvents(new ChatListeners(this), this);
		pm.registerEvents(new FreezeListeners(this), this);
		pm.registerEvents(new AdminListeners(this), this);

	}

	@Override
	public void onDisable() {
		// Reads the flag from the current config, and disconnect runs only when it is true.
		if(getConfig().getBoolean("sql.enable")) sql.disconnect();
		super.onDisable();
	}

}
