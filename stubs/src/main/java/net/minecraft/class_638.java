// Stand-in for Minecraft's ClientLevel (class_638): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

/** The client's view of a level: it shows the entities of the server level it mirrors, so it stays in step. */
public class class_638 extends class_1937 {
    public final class_1937 server;

    public class_638(class_1937 server) { super(server.method_27983(), true); this.server = server; }
    public List<? extends class_1657> method_18456() { return server.method_18456(); }
    public Iterable<class_1297> method_18112() { return server.entities.stream().filter(entity -> !entity.removed).toList(); }
}
