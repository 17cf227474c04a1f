/*
 * Tests the built plugin jar end to end. Each test copies target/staff-1.0.jar into a fresh
 * temporary server folder, may write a config over the defaults, starts ConsoleServer there and
 * types console lines for joins, commands, clicks and actions. Everything printed goes into one
 * buffer, and printed() returns only what came since its previous call, so each assertion sees
 * just the lines its own input caused. assertInOrder accepts anything between the expected
 * fragments, and stop() fails any test whose output ever held a server error.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ConsoleServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server with the built jar in plugins/ and types console lines as players would. */
class StaffPluginTest {
    private static final String NO_PERMISSION = "Tu n'as pas la permission.";
    private static final String OFF = "Cette commande est désactivée.";

    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private int read;
    private ConsoleServer server;

    /** The lines given become plugins/Staff/config.yml, over the jar's defaults. */
    private void start(String... config) throws IOException {
        Path data = Files.createDirectories(folder.resolve("plugins/Staff"));
        // REPLACE_EXISTING is needed because storedVanishComesBackOnJoinAndAfterRestart calls
        // start twice in the same folder.
        Files.copy(Paths.get("target/staff-1.0.jar"), folder.resolve("plugins/staff.jar"), StandardCopyOption.REPLACE_EXISTING);
        // With no lines the plugin is left to write its own config, which
        // startsWritesItsConfigAndStops then reads.
        if (config.length > 0) {
            // Each argument becomes one line, usually a YAML flow map such as sql: {enable: true};
            // a second start overwrites the first file.
            Files.write(data.resolve("config.yml"), Arrays.asList(config));
        }
        // Autoflush makes every println land in output at once. The constructor already loads and
        // enables the plugin.
        server = new ConsoleServer(folder.toFile(), new PrintStream(output, true, "UTF-8"));
    }

    /** What the server printed since the last call. */
    private String printed() {
        // The whole buffer is decoded each time and cut at read. With 40 characters printed and
        // read at 25, the last 15 come back and read becomes 40.
        String all = new String(output.toByteArray(), StandardCharsets.UTF_8);
        String since = all.substring(read);
        read = all.length();
        return since;
    }

    private String type(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        return printed();
    }

    private String ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        return printed();
    }

    /** Task.FreezeTask.setFreezeTask(staff, target), called as another plug-in's code would call it. */
    private String freezeTask(String staff, String target) throws ReflectiveOperationException {
        // Task.FreezeTask lives in the jar, so it is looked up through the class loader of the
        // only loaded plugin.
        Method setFreezeTask = server.getPlugins()[0].getClass().getClassLoader().loadClass("Task.FreezeTask")
                .getMethod("setFreezeTask", Player.class, Player.class);
        setFreezeTask.invoke(null, Bukkit.getPlayer(staff), Bukkit.getPlayer(target));
        return printed();
    }

    private static void assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Searching from just past the previous match makes order matter. With out "ab", the
            // parts "a", "b" pass, but "b", "a" fail, because "a" is not found from index 2.
            at = out.indexOf(part, at);
            assertTrue(at >= 0, "\"" + part + "\" missing, or out of order, in:\n" + out);
            at += part.length();
        }
    }

    @AfterEach
    void stop() {
        // Null when the test has already stopped the server itself.
        if (server != null) {
            server.stop();
        }
        assertFalse(new String(output.toByteArray(), StandardCharsets.UTF_8).contains("[server] error"), "the server reported an error");
    }

    @Test
    void startsWritesItsConfigAndStops() throws IOException {
        start();
        assertInOrder(printed(), "[server] loading Staff", "[server] enabling Staff");
        // The two-space indent matches a nested key as written in the saved YAML.
        assertTrue(Files.readAllLines(folder.resolve("plugins/Staff/config.yml")).contains("  enable: false"));
        server.stop();
        assertTrue(printed().contains("[server] disabling Staff"));
        server = null;
    }

    @Test
    void vanishHidesFromPlayersOnlineThenShows() throws IOException {
        start();
        type("join Alice op", "join Bob");
        // Alice is hidden only from the other online player, and slot 8 now holds the options
        // item.
        assertInOrder(type("Alice /vanish", "Alice info"), "[to Alice] §8[§5Vanish§8] §7Vanish §aactivé §7!",
                "hiddenFrom=[Bob] slots={8=REDSTONE_COMPARATOR \"§CPlus d'options\"}");
        // Set straight through the Bukkit API. After unvanishing, slot 8 is empty while slot 0
        // keeps this block.
        Bukkit.getPlayer("Alice").getInventory().setItem(0, new ItemStack(Material.COBBLESTONE));
        assertInOrder(type("Alice /vanish", "Alice info"), "Vanish §cdésactivé", "hiddenFrom=[] slots={0=COBBLESTONE}");
    }

    @Test
    void storedVanishComesBackOnJoinAndAfterRestart() throws IOException {
        // The vanish state stays in the database across runs, so a name taken from the clock gives
        // each run its own row. The modulo keeps it at most nine characters, such as V12345678.
        String name = "V" + System.currentTimeMillis() % 100000000;
        start("sql: {enable: true}");
        type("join Bob", "join " + name);
        type(name + " /vanish", "quit " + name);
        assertInOrder(type("join " + name, name + " info"), "Tu es toujours en vanish.", "hiddenFrom=[Bob]");
        server.stop();
        start("sql: {enable: true}", "maintenance: {enable-maintenance: true}");
        // After the restart the stored state comes back, and no join message is printed for him.
        String out = type("join " + name + " op");
        assertTrue(out.contains("Tu es toujours en vanish.") && !out.contains("[join]"), out);
        // Turning vanish off is stored too, so the next join reports him as not vanished.
        assertInOrder(type(name + " /vanish", "quit " + name, "join " + name + " op"), "Vanish §cdésactivé", "Tu n'es pas en vanish.");
    }

    @Test
    void vanishOptionsAllowOnlyWhatIsSwitchedOn() throws IOException {
        start();
        type("join Alice op", "join Bob", "Alice /vanish");
        // Slot 10 switches drop on for Alice. Slot 16 is clicked twice, so place is allowed once
        // and then blocked again. Bob is not vanished, so nothing of his is cancelled.
        String out = type("Alice use 8", "Alice drop", "Bob drop", "Bob place", "Alice click 10", "Alice drop", "Alice break",
                "Alice pickup", "Alice place", "Alice click 16", "Alice place", "Alice click 16", "Alice place");
        // The newline right after the closing quote shows the Place item without its enchanted
        // mark once it is switched off.
        assertInOrder(out, "[inventory] Alice opens \"§cOptions Vanish\"", "[cancelled] Alice use", "[cancelled] Alice drop",
                "[allowed] Bob drop", "[allowed] Bob place", "10: DROPPER \"§aDrop on/off\" (enchanted)", "[cancelled] Alice click",
                "[allowed] Alice drop", "[cancelled] Alice break", "[cancelled] Alice pickup", "[cancelled] Alice place",
                "16: COBBLESTONE \"§aPlace on/off\" (enchanted)", "[allowed] Alice place",
                "16: COBBLESTONE \"§aPlace on/off\"\n", "[cancelled] Alice place");
    }

    @Test
    void maintenanceKicksAndSilencesAllButItsPermission() throws IOException {
        start();
        // Alice is op and Carl holds staff.maintenance.join; Bob has neither.
        type("join Alice op", "join Bob", "join Carl staff.maintenance.join");
        String out = type("Alice /maintenance", "join Dan", "quit Carl", "join Carl staff.maintenance.join", "Carl info");
        assertInOrder(out, "[kick] Bob: §cLe serveur est en maintenance, reviens plus tard !",
                "[broadcast] §8[§4Maintenance§8] §7Maintenance §aactivée §7par Alice.", "[kick] Dan: ", "[quit] §8[§c-§8] §7Carl",
                "[join] §8[§a+§8] §7Carl", "[info] Carl");
        // Kicked players get no join or quit message, and Carl is never kicked.
        assertFalse(out.contains("§7Bob") || out.contains("§7Dan") || out.contains("[kick] Carl"), out);
        assertInOrder(type("Alice /maintenance", "join Dan"), "Maintenance §cdésactivée §7par Alice.", "[join] §8[§a+§8] §7Dan");
    }

    @Test
    void inventoryOpensAnOnlinePlayersInventory() throws IOException {
        start();
        // Bob is vanished, so slot 8 holds the options item, which shows the menu is Bob's own
        // inventory.
        type("join Alice op", "join Bob", "Bob /vanish");
        assertInOrder(type("Alice /invsee Bob"), "[to Alice] §8[§bInventaire§8] §7Ouverture de l'inventaire de §bBob§7.",
                "[inventory] Alice opens \"Inventory\"\n  8: REDSTONE_COMPARATOR \"§CPlus d'options\"");
        // A name matching no online player gets the offline message.
        assertInOrder(type("Alice /inventory Nobody"), "[to Alice] §8[§bInventaire§8] §7Ce joueur n'est pas en ligne.");
    }

    @Test
    void chatMenuTurnsChatOffAndOnAndClearsIt() throws IOException {
        start();
        type("join Alice op", "join Bob");
        String out = type("Alice /chat", "Alice click 12", "Bob chat salut", "Alice chat coucou", "Alice click 14");
        // The wool in slot 12 changes its data value from 13 to 14 once chat is off. Alice, an op,
        // can still talk.
        assertInOrder(out, "12: WOOL:13", "[broadcast] §8[§eChat§8] §7Le chat est désactivé !", "12: WOOL:14",
                "[to Bob] §8[§eChat§8] §7Le chat est désactivé, tu ne peux pas parler.", "[cancelled] Bob chat",
                "[chat] <Alice> coucou", "[to Bob] \n[to Bob] \n", "[broadcast] §8[§eChat§8] §7Le chat a été clear !");
        // 100 blank lines go to each of the two players. Splitting with limit -1 keeps the
        // trailing piece, so the number of pieces minus one counts every match.
        assertEquals(200, out.split("\\[to (Alice|Bob)] \n", -1).length - 1);
        assertFalse(out.contains("<Bob>"));
        assertInOrder(type("Alice click 12", "Bob chat salut"), "Le chat est activé !", "12: WOOL:13", "[chat] <Bob> salut");
        assertTrue(Files.readAllLines(folder.resolve("plugins/Staff/config.yml")).contains("  enable-chat: true"));
    }

    @Test
    void freezeStopsEveryActionAndWarnsOfAQuit() throws IOException {
        start();
        // Eve may receive freeze alerts; Finn has no permission at all.
        type("join Alice op", "join Bob", "join Eve staff.freeze.alerte", "join Finn");
        // The target is frozen, unfrozen and frozen again before quitting, so the quit warning
        // comes while he is frozen.
        String out = type("Alice /freeze Bob", "Bob move", "Bob drop", "Bob swap", "Bob break", "Bob place", "Bob pickup",
                "Finn move", "Alice /freeze Bob", "Bob move", "Alice /freeze Bob", "quit Bob");
        assertInOrder(out, "[to Alice] §8[§3Freeze§8] §7Tu as freeze §3Bob§7.",
                "[to Bob] §8[§3Freeze§8] §7Tu as été freeze par §3Alice§7, ne bouge plus !", "[cancelled] Bob move",
                "[cancelled] Bob drop", "[cancelled] Bob swap", "[cancelled] Bob break", "[cancelled] Bob place",
                "[cancelled] Bob pickup", "[allowed] Finn move", "Tu as unfreeze §3Bob§7.", "Tu as été unfreeze par §3Alice§7.",
                "[allowed] Bob move", "[to Alice] §8[§3Freeze§8] §7§3Bob §cs'est déconnecté en étant freeze !",
                "[to Eve] §8[§3Freeze§8] §7§3Bob §cs'est déconnecté");
        assertFalse(out.contains("[to Finn]"), out);
    }

    @Test
    void reloadCountsDownThenLoadsANewInstance() throws IOException {
        start();
        // Fly is turned on before the reload. Afterwards /fly switches it on again, so the new
        // instance starts without that state.
        type("join Alice op", "Alice /fly", "Alice /rl");
        // The countdown task's first run is 20 ticks away, so 19 ticks print nothing.
        assertEquals("", ticks(19));
        assertInOrder(ticks(1), "[sound] Alice BLOCK_NOTE_PLING", "[broadcast] §8[§6Reload§8] §7§6[Serveur] >> §cLe serveur la reload dans §a10s");
        String out = ticks(200);
        assertInOrder(out, "dans §a5s", "dans §a4s", "dans §a3s", "dans §a2s", "dans §a1s", "[sound] Alice", "Reload en cour ...",
                "[server] reloading", "[server] disabling Staff", "[server] enabling Staff", "Reload terminé !");
        // No count is announced between 10s and 5s.
        assertFalse(out.contains("dans §a9s"));
        // After the reload the old task is gone, so later ticks stay silent.
        assertEquals("", ticks(40));
        assertTrue(type("Alice /fly").contains("Fly activer !"));
    }

    @Test
    void flyTurnsOnAndOffForOneselfAndAnother() throws IOException {
        start();
        type("join Alice op", "join Bob");
        assertInOrder(type("Alice /fly", "Alice info", "Alice /fly", "Alice info"), "[to Alice] §8[§bFly§8] §7Fly activer !",
                "allowFlight=true", "Fly désactiver !", "allowFlight=false");
        // "bo" is a prefix of Bob, and the server's name lookup finds him by it.
        assertInOrder(type("Alice /fly Bob", "Bob info", "Alice /fly bo"), "[to Bob] §8[§bFly§8] §7Fly activer par Alice",
                "[to Alice] §8[§bFly§8] §7Tu as activer le fly de Bob", "[info] Bob allowFlight=true",
                "Fly désactiver par Alice", "Tu as désactiver le fly de Bob");
    }

    @Test
    void adminMenuLeadsToTheReloadCountdown() throws IOException {
        start();
        type("join Alice op");
        // Click 13 opens the reload menu and 26 goes back. Clicking 13 opens it again, and 11 then
        // closes it and starts the countdown.
        assertInOrder(type("Alice /admin", "Alice click 13", "Alice click 26", "Alice click 13", "Alice click 11"),
                "opens \"Option Admin\"\n  13: COMMAND \"§aReload Options\"",
                "opens \"Reload Option\"\n  11: COMMAND_CHAIN", "26: DARK_OAK_DOOR_ITEM \"§aRetour\"", "opens \"Option Admin\"",
                "opens \"Reload Option\"", "[inventory] Alice closes", "[cancelled] Alice click");
        assertTrue(ticks(20).contains("reload dans §a10s"));
    }

    @Test
    void joinAndQuitMessagesComeFromTheConfig() throws IOException {
        start();
        assertInOrder(type("join Alice", "quit Alice"), "[join] §8[§a+§8] §7Alice", "[quit] §8[§c-§8] §7Alice");
    }

    @Test
    void freezeTaskTogglesTheFreezeForOtherCode() throws Exception {
        start();
        type("join Alice op", "join Bob");
        assertInOrder(freezeTask("Alice", "Bob") + type("Bob move"), "[to Alice] §8[§3Freeze§8] §7Tu as freeze §3Bob§7.",
                "[to Bob] §8[§3Freeze§8] §7Tu as été freeze par §3Alice§7", "[cancelled] Bob move");
        // A second call with the same pair undoes the freeze.
        assertInOrder(freezeTask("Alice", "Bob") + type("Bob move"), "Tu as unfreeze §3Bob§7.", "[allowed] Bob move");
        // Bob lacks the freeze permission, so the only output is one refusal line to him.
        assertEquals("[to Bob] §8[§3Freeze§8] §7§c" + NO_PERMISSION + "\n", freezeTask("Bob", "Alice"));
    }

    @Test
    void commandsSwitchedOffAnswerTheirOwnError() throws Exception {
        // Each command reads its own key, spelled as here, so the four keys differ in name and
        // nesting.
        start("admin: {enable-commande: false}", "fly: {enable-command: false}", "inventory: {enable-command: false}",
                "command: {moderateur: {freeze: {enablecommande: false}}}");
        type("join Alice op", "join Bob");
        assertInOrder(type("Alice /admin", "Alice /fly", "Alice /invsee Bob", "Alice /rl"), "[to Alice] §8[§cAdmin§8] §7" + OFF,
                "[to Alice] §8[§bFly§8] §7" + OFF, "[to Alice] §8[§bInventaire§8] §7" + OFF);
        // /rl has no switch in this config, so it still starts the countdown.
        assertTrue(ticks(20).contains("reload dans §a10s"));
        assertEquals("[to Alice] §8[§3Freeze§8] §7Le freeze est désactivé.\n", freezeTask("Alice", "Bob"));
    }

    @Test
    void commandsRefuseWithoutPermissionOfflineNamesAndBadUsage() throws IOException {
        start();
        type("join Alice op", "join Bob");
        assertInOrder(type("Bob /fly", "Bob /freeze Alice", "Bob /invsee Alice", "Bob /chat", "Bob /admin", "Bob /rl", "Bob /maintenance"),
                "[to Bob] §8[§bFly§8] §7§c" + NO_PERMISSION, "[to Bob] §8[§3Freeze§8] §7§c" + NO_PERMISSION,
                "[to Bob] §8[§bInventaire§8] §7" + NO_PERMISSION, "[to Bob] §8[§eChat§8] §7" + NO_PERMISSION,
                "[to Bob] §8[§cAdmin§8] §7" + NO_PERMISSION, "[to Bob] §8[§6Reload§8] §7" + NO_PERMISSION,
                "[to Bob] §8[§4Maintenance§8] §7§c" + NO_PERMISSION);
        assertInOrder(type("Alice /fly Nobody", "Alice /freeze Nobody"), "§8[§bFly§8] §7§cCe joueur n'est pas en ligne.",
                "§8[§3Freeze§8] §7§cCe joueur n'est pas en ligne.");
        assertInOrder(type("Alice /fly a b", "Alice /freeze", "Alice /invsee", "Alice /rl now", "Alice /admin menu", "Alice /chat x"),
                "Utilisation : §b/fly [joueur]", "Utilisation : §3/freeze <joueur>", "Utilisation : /invsee <joueur>",
                "Utilisation : /rl", "Utilisation : §c/admin", "Utilisation : /chat");
        assertEquals("", ticks(40));
    }
}
