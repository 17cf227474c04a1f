/*
 * Counts down by one on each scheduled run and pings every online player with a note sound each
 * time. Starting from 10, it announces at 10 and at 5 down to 1, and at zero cancels itself and
 * reloads the server.
 */
package Task;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ReloadTask extends BukkitRunnable {

    private int timer = 10;
    private Main_2 main;

    public ReloadTask(Player player, Main_2 main) {
        this.main = main;
    }

    @Override
    public void run() {

        String prefix = main.rlprefix;

        for(Player pls : Bukkit.getOnlinePlayers()) {
            pls.playSound(pls.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 1);
        }

        // timer is checked before the decrement, so starting from 10 the reload happens on the
        // eleventh run.
        if(timer == 0) {
            cancel();
            Bukkit.broadcastMessage(prefix + "§6[Serveur] >> §cReload en cour ...");
            Bukkit.getServer().reload();
            Bukkit.broadcastMessage(prefix + "§6[Serveur] >> §cReload terminé !");
            timer = 10;
            cancel();
        }else if(timer == 1 || timer == 2 || timer == 3 || timer == 4 || timer == 5 || timer == 10 || timer == 20 || timer == 30 || timer == 40 || timer == 50 || timer == 60  ){
            Bukkit.broadcastMessage(prefix + "§6[Serveur] >> §cLe serveur la reload dans §a" + timer + "s");
        }


        timer--;

    }
}
