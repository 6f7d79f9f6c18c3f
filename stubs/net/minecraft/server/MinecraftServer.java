// Stand-in for Minecraft's server, its player and command managers and command source, and the host
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final List<class_3222> players = new ArrayList<>();
    public final List<String> commands = new ArrayList<>(), ran = new ArrayList<>();

    public MinecraftServer method_3760() { return this; }
    public MinecraftServer method_3734() { return this; }
    public MinecraftServer method_9235() { return this; }
    public MinecraftServer method_3739() { return this; }
    public List<class_3222> method_14571() { return players; }

    /**
     * Records the command text instead of running it, and throws if its first word was never added
     * to commands.
     */
    public void execute(String command, MinecraftServer source) {
        if (!commands.contains(command.split(" ")[0])) {
            throw new IllegalArgumentException("Unknown command: " + command);
        }
        ran.add(command);
    }

    // Starts the main entrypoint of fabric.mod.json, as Fabric Loader does
    public static void loadMod() throws Exception {
        String json = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        String main = json.replaceAll("(?s).*\"main\": \\[\"(.+?)\".*", "$1");
        ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
    }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(this, name);
        players.add(player);
        return player;
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.forEach(handler -> handler.onEndTick(this));
    }

    public void respawn(class_3222 player) {
        players.remove(player);
        class_3222 newPlayer = join(player.name);
        // Handlers always get alive as false, whereas a real server passes true when a player
        // returns from the End.
        ServerPlayerEvents.AFTER_RESPAWN.forEach(handler -> handler.afterRespawn(player, newPlayer, false));
    }

    // The example in README.md
    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = new MinecraftServer();
        server.commands.add("tempban");
        class_3222 player = server.join(args[0]);
        player.deathMessage = args[1];
        player.pos = new class_2338(10, 64, -3);
        server.tick();
        server.respawn(player);
        System.out.println(player.chat + "\n" + server.ran + "\n" + player.kickReason);
    }
}
