package ItemSet;

import Main.Main_2;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VanishItem
{
    private Main_2 main;

    public VanishItem(Main_2 main)
    {
        this.main = main;
    }

    /**
     * Static, so main is not used here. Puts p back on foot, with flight off and walk speed 0.3,
     * above the default 0.2. It then empties the inventory and puts the "Plus d'options" item in
     * slot 8, which Command.Vanish clears when vanish ends.
     */
    public static void setItemsVanish(Player p)
    {
        p.setPlayerListName(null);
        p.setAllowFlight(false);
        p.setFlying(false);
        p.setWalkSpeed(0.3f);
        p.setFlySpeed(0.1f);
        p.getInventory().clear();
        ItemStack redcom = new ItemStack(Material.REDSTONE_COMPARATOR);
        ItemMeta redcomm = redcom.getItemMeta();
        redcomm.setDisplayName("§CPlus d'options");
        ArrayList<String> redcomlore = new ArrayList<String>();
        redcomlore.add("§7");
        redcomlore.add("§cEn Développement");
        redcomm.setLore(redcomlore);
        redcom.setItemMeta(redcomm);
        p.getInventory().setItem(8, redcom);
    }
}
