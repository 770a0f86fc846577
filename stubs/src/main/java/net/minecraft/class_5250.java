// Stand-in for Minecraft's MutableComponent (class_5250): plain host code for building and running the ssw mod.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private static Map<String, String> lang;
    public final String text, key; public final Object[] args;
    public class_2583 style = class_2583.field_24360;
    public final List<class_2561> siblings = new ArrayList<>();
    public class_5250(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }
    public String contents() { return text != null ? text : translate(key, args); }
    public String getString() { StringBuilder b = new StringBuilder(contents()); for (class_2561 s : siblings) b.append(s.getString()); return b.toString(); }
    public class_2583 method_10866() { return style; }
    public List<class_2561> method_10855() { return siblings; }
    public class_5250 method_27661() { class_5250 c = new class_5250(text, key, args); c.style = style; c.siblings.addAll(siblings); return c; }
    public class_5250 method_10852(class_2561 c) { siblings.add(c); return this; }
    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); }
    public class_5250 method_10862(class_2583 s) { style = s; return this; }
    public class_5250 method_27692(class_124 f) { return method_10862(style.method_27706(f)); }
    public class_5250 method_27694(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }
    public String toString() { return getString(); }

    /**
     * Only the en_us tables are used, loaded once from the class path, where Minecraft uses the
     * selected language; a key found in two files keeps the value read last.
     */
    public static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            for (ClassLoader l : new ClassLoader[]{class_5250.class.getClassLoader(), cl}) for (String file : new String[]{"assets/minecraft/lang/en_us.json", "assets/ssw/lang/en_us.json"}) {
                try (InputStream in = l == null ? null : l.getResourceAsStream(file)) {
                    if (in != null) lang.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                } catch (Exception e) { throw new IllegalStateException("Cannot read " + file, e); }
            }
        }
        return lang;
    }
    public static String translate(String key, Object... args) {
        String fmt = lang().get(key);
        if (fmt == null) return key;
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) a[i] = args[i] instanceof class_2561 c ? c.getString() : args[i];
        try { return String.format(Locale.ROOT, fmt, a); } catch (IllegalFormatException e) { return fmt; }
    }
}
