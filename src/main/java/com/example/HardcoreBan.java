/*
 * Each server tick, records the time at which a player is first seen in the state the tick check
 * tests for and messages them the details; after that player respawns, it runs a 24-hour tempban
 * command with the same details as the reason. The map shared by the tick and respawn handlers
 * ties each player object to its recorded time. getDeathDetails reads that entry, so it must run
 * only while the entry is present.
 */
package com.example;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class HardcoreBan implements ModInitializer {
    /**
     * An entry is added by the tick handler and removed when the player respawns or leaves, so each
     * recorded player is handled once.
     */
    private final Map<class_3222, LocalDateTime> recentlyDeadPlayers = new HashMap<>();

    @Override
    public void onInitialize() {
        System.out.println("HardcoreBan mod initialized!");

        // Register player respawn event to ban players whose death was recorded
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			// The old object is the key the tick handler stored, so the lookup uses it rather than
			// newPlayer.
			if (recentlyDeadPlayers.containsKey(oldPlayer)) {
				// This runs before removal because getDeathDetails reads this player's entry from
				// the map.
				applyTempBan(oldPlayer.method_5682(), oldPlayer);
				recentlyDeadPlayers.remove(oldPlayer);
			}
		});

        // Register tick event to check for dead players
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            List<class_3222> playerList = server.method_3760().method_14571();  // Fetch all players from PlayerManager
            // Drops entries for players no longer listed, so the map does not keep stale player
            // objects.
            recentlyDeadPlayers.keySet().retainAll(playerList);
            for (class_3222 player : playerList) {
                // The containsKey check keeps a player from being re-recorded and re-messaged on
                // every tick while the state lasts.
                if (player.method_29504() && !recentlyDeadPlayers.containsKey(player)) {
                    recentlyDeadPlayers.put(player, LocalDateTime.now());
                    sendDeathDetails(player);
                }
            }
        });
    }

    private void applyTempBan(MinecraftServer server, class_3222 player) {
        // Keep the reason from breaking out of its quoted command argument
        String deathDetails = getDeathDetails(player).replace("\\", "").replace("\"", "'");
        // For a player named Steve, this gives tempban Steve 24h "reason, X: 1, Y: 64, Z: -3,
        // time".
        String banCommand = String.format("tempban %s 24h \"%s\"", player.method_5477().getString(), deathDetails);
        
        try {
            // Any exception from the command is logged, and the message below is then skipped.
            server.method_3734().method_9235().execute(banCommand, server.method_3739());
            player.field_13987.method_52396(class_2561.method_30163("You have been banned for 24 hours due to your death."));
        } catch (Exception e) {
            System.err.println("Error executing tempban command: " + e.getMessage());
        }
    }

    private String getDeathDetails(class_3222 player) {
        String deathReason = player.method_6066().method_5548().getString();
        class_2338 deathPos = player.method_24515();
        String coordinates = String.format("X: %d, Y: %d, Z: %d", deathPos.method_10263(), deathPos.method_10264(), deathPos.method_10260());
        // Fails with a NullPointerException if the player has no entry, since get returns null.
        String dateTime = recentlyDeadPlayers.get(player).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return String.format("%s, %s, %s", deathReason, coordinates, dateTime);
    }

    private void sendDeathDetails(class_3222 player) {
        String deathDetails = getDeathDetails(player);
        player.method_7353(class_2561.method_30163("You have died: " + deathDetails), false);
    }
}
