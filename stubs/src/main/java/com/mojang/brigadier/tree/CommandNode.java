// Stand-in for brigadier's CommandNode (literal, argument and root nodes in one): small working replacement for building and running the ssw mod.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One class serves root, literal and argument nodes, with a null type marking a literal; brigadier
 * uses separate subclasses and also supports redirects.
 */
public class CommandNode<S> {
    private final String name; private final ArgumentType<?> type; private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command; private final Predicate<S> requirement;
    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) { this.name = name; this.type = type; this.command = command; this.requirement = requirement; }
    public String getName() { return name; }
    public ArgumentType<?> getType() { return type; }
    public boolean isLiteral() { return type == null; }
    public Command<S> getCommand() { return command; }
    public Predicate<S> getRequirement() { return requirement; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) { children.put(node.name, node); return; }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.getChildren()) existing.addChild(child);
    }
}
