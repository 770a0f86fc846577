// Stand-in for Minecraft's Commands (class_2170, with CommandSelection class_5364): plain host code for building and running the ssw mod.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    /**
     * Starts empty; Minecraft's constructor registers every built-in command in its dispatcher.
     */
    private final CommandDispatcher<class_2168> field_9832 = new CommandDispatcher<>();
    public final class_5364 selection; public final class_7157 context;
    public class_2170(class_5364 selection, class_7157 context) { this.selection = selection; this.context = context; }
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<class_2168> method_9235() { return field_9832; }
    public void method_44252(class_2168 source, String command) { method_9249(field_9832.parse(command.startsWith("/") ? command.substring(1) : command, source), command); }
    public void method_9249(ParseResults<class_2168> parse, String command) {
        class_2168 source = parse.getContext().getSource();
        try {
            field_9832.execute(parse);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int c = Math.min(e.getInput().length(), e.getCursor());
                // Plain text here; Minecraft styles this snippet, marks the failing tail in red
                // and makes it clickable.
                source.method_9213(class_2561.method_43470((c > 10 ? "..." : "") + e.getInput().substring(Math.max(0, c - 10), c) + e.getInput().substring(c) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
    }
    public enum class_5364 { field_25419, field_25420, field_25421 }
}
