/*
 * Keeps one JDBC connection and reads or writes each player's vanish flag through it. connection()
 * has to succeed before getVanish or setVanish, since both use the field it sets. It opens a
 * connection only when there is none or the last one is closed, and makes sure the table exists
 * each time it does. disconnect() closes it, and a later connection() opens a fresh one.
 */
package Sql;

import Main.Main_2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

import org.bukkit.entity.Player;

/**
 * Stores each player's vanish state in the table staff_vanish, one row a player keyed by his UUID:
 * 0 for off, 1 for on. An SQL error goes to the plugin's log.
 */
public class SqlConnection
{
    private Connection connection;
    private String url;
    private String host;
    private String dbname;
    private String user;
    private String password;
    private Main_2 main;

    public SqlConnection(String url, String host, String dbname, String user, String password, Main_2 main)
    {
        this.url = url;
        this.host = host;
        this.dbname = dbname;
        this.user = user;
        this.password = password;
        this.main = main;
    }

    public void connection()
    {
        try {
            if (connection == null || connection.isClosed()) {
                // The address is url, host, a slash and dbname joined with nothing else, so url
                // must end exactly where the host part begins.
                connection = DriverManager.getConnection(url + host + "/" + dbname, user, password);
                try (Statement statement = connection.createStatement()) {
                    // IF NOT EXISTS makes this a no-op on every open after the first.
                    statement.executeUpdate("CREATE TABLE IF NOT EXISTS staff_vanish (uuid CHAR(36) NOT NULL PRIMARY KEY, vanish INT NOT NULL)");
                }
            }
        } catch (SQLException e) {
            main.getLogger().log(Level.SEVERE, "Connexion SQL impossible", e);
        }
    }

    public void disconnect()
    {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            main.getLogger().log(Level.SEVERE, "Déconnexion SQL impossible", e);
        }
    }

    /**
     * A player with no row yet counts as 0. After an SQL error the answer is -1, which is neither on
     * nor off.
     */
    public int getVanish(Player p)
    {
        try (PreparedStatement query = connection.prepareStatement("SELECT vanish FROM staff_vanish WHERE uuid = ?")) {
            // A UUID's text form is always 36 characters, which fits CHAR(36) exactly.
            query.setString(1, p.getUniqueId().toString());
            try (ResultSet result = query.executeQuery()) {
                if (result.next()) {
                    return result.getInt("vanish");
                }
            }
            return 0;
        } catch (SQLException e) {
            main.getLogger().log(Level.SEVERE, "Lecture du vanish impossible", e);
            return -1;
        }
    }

    public void setVanish(Player p, int vanish)
    {
        try (PreparedStatement update = connection.prepareStatement(
                "INSERT INTO staff_vanish (uuid, vanish) VALUES (?, ?) ON DUPLICATE KEY UPDATE vanish = VALUES(vanish)")) {
            update.setString(1, p.getUniqueId().toString());
            update.setInt(2, vanish);
            update.executeUpdate();
        } catch (SQLException e) {
            main.getLogger().log(Level.SEVERE, "Enregistrement du vanish impossible", e);
        }
    }
}
