/*
 * Runs the mod against the stub server: two players die, Steve's death is reported once in chat,
 * and only Steve's respawn leads to a 24-hour tempban and a kick.
 */
package com.example;

import java.util.List;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class HardcoreBanTest {
    public void testDeathThenBan() throws Exception {
        MinecraftServer.loadMod();
        MinecraftServer server = new MinecraftServer();
        class_3222 alex = server.join("Alex"), steve = server.join("Steve");
        alex.deathMessage = "Alex fell";
        steve.deathMessage = "Steve was \"shot\" \\ here";
        steve.pos = new class_2338(10, 64, -3);
        server.tick();
        // The second tick checks that the death message is not sent twice, since exactly one chat
        // line is expected.
        server.tick();
        String details = steve.deathMessage + ", X: 10, Y: 64, Z: -3, ";
        // \Q and \E keep the quotes and backslash in details literal; the tail matches a
        // 10-character date and an 8-character time.
        assert steve.chat.size() == 1 && steve.chat.get(0).matches("You have died: \\Q" + details + "\\E[-\\d]{10} [:\\d]{8}") : steve.chat;

        server.respawn(alex);
        server.commands.add("tempban");
        server.respawn(alex);
        assert server.ran.isEmpty() && alex.kickReason == null : server.ran;

        Thread.sleep(1100);
        server.respawn(steve);
        // Strips the 15-character "You have died: " prefix, removes backslashes and turns double
        // quotes into single quotes.
        details = steve.chat.get(0).substring(15).replace("\\", "").replace("\"", "'");
        assert server.ran.equals(List.of("tempban Steve 24h \"" + details + "\"")) : server.ran;
        assert steve.kickReason.equals("You have been banned for 24 hours due to your death.");
    }
}
