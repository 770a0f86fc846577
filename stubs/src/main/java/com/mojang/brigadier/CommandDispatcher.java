// Stand-in for brigadier's CommandDispatcher: small working replacement for building and running the ssw mod.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);
    /**
     * Returns the node now in the tree under that literal, which is the existing node when the
     * command merges into one already registered; brigadier returns the freshly built node
     * instead.
     */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) { root.addChild(command.build()); return root.getChild(command.getLiteral()); }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        CommandNode<S> node = root; List<CommandNode<S>> nodes = new ArrayList<>();
        Map<String, Object> arguments = new LinkedHashMap<>(); Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        while (reader.canRead()) {
            int start = reader.getCursor(); CommandNode<S> next = null; errors.clear();
            String word = reader.readUnquotedString(); reader.setCursor(start);
            CommandNode<S> literal = node.getChild(word);
            // Takes the first candidate child that parses and ends at a space, unlike brigadier,
            // which tries every candidate and keeps the parse that reads furthest.
            List<CommandNode<S>> candidates = literal != null && literal.isLiteral() ? List.of(literal) : node.getChildren().stream().filter(c -> !c.isLiteral()).toList();
            for (CommandNode<S> child : candidates) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    Object value = child.isLiteral() ? reader.readUnquotedString() : child.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", command, reader.getCursor());
                    if (!child.isLiteral()) arguments.put(child.getName(), value);
                    next = child; break;
                } catch (CommandSyntaxException e) { errors.put(child, e); }
            }
            if (next == null) { reader.setCursor(start); break; }
            node = next; nodes.add(next); errors.clear();
            if (reader.canRead()) { reader.skip(); if (!reader.canRead()) { reader.setCursor(reader.getCursor() - 1); break; } }
        }
        return new ParseResults<>(new CommandContext<>(source, command, arguments, nodes.isEmpty() ? null : node.getCommand()), nodes, reader, errors);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            throw new CommandSyntaxException(parse.getNodes().isEmpty() ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command", reader.getString(), reader.getCursor());
        }
        CommandContext<S> context = parse.getContext();
        if (context.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader.getString(), reader.getCursor());
        return context.getCommand().run(context);
    }
}
