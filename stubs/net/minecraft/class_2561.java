// Stand-in for Minecraft's text
package net.minecraft;

public record class_2561(String getString) {
    public static class_2561 method_30163(String text) { return new class_2561(text); }
}
