// Stand-in for brigadier's CommandSyntaxException: small working replacement for building and running the ssw mod.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public static final int CONTEXT_AMOUNT = 10;
    private final String input; private final int cursor;
    public CommandSyntaxException(String message) { this(message, null, -1); }
    /**
     * Never fills in a stack trace, unlike brigadier, which records one unless
     * ENABLE_COMMAND_STACK_TRACES is turned off.
     */
    public CommandSyntaxException(String message, String input, int cursor) { super(message, null, false, false); this.input = input; this.cursor = cursor; }
    public String getRawMessage() { return super.getMessage(); }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        return (c > CONTEXT_AMOUNT ? "..." : "") + input.substring(Math.max(0, c - CONTEXT_AMOUNT), c) + "<--[HERE]";
    }
    public String getMessage() { String context = getContext(); return context == null ? getRawMessage() : getRawMessage() + " at position " + cursor + ": " + context; }
}
