// Stand-in for Minecraft's server player, also for its connection and damage tracker
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    /**
     * Here the connection is the player itself, whereas Minecraft keeps a separate network handler
     * object.
     */
    public final class_3222 field_13987 = this;
    public MinecraftServer server;
    public String name, deathMessage, kickReason;
    public class_2338 pos = new class_2338(0, 0, 0);
    public final java.util.List<String> chat = new java.util.ArrayList<>();

    public class_3222(MinecraftServer server, String name) { this.server = server; this.name = name; }

    public MinecraftServer method_5682() { return server; }
    public class_2561 method_5477() { return class_2561.method_30163(name); }
    public boolean method_29504() { return deathMessage != null; }
    public class_3222 method_6066() { return this; }
    public class_2561 method_5548() { return class_2561.method_30163(deathMessage); }
    public class_2338 method_24515() { return pos; }
    public void method_7353(class_2561 text, boolean overlay) { chat.add(text.getString()); }
    public void method_52396(class_2561 reason) { kickReason = reason.getString(); }
}
