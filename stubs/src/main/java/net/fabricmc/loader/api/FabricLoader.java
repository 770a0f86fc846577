// Stand-in for Fabric Loader: finds the mods' fabric.mod.json on the classpath and creates their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    static final FabricLoader INSTANCE = new FabricLoader();
    public static FabricLoader getInstance() { return INSTANCE; }
    public List<JsonObject> mods() {
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json")))
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { mods.add(JsonParser.parseReader(in).getAsJsonObject()); }
            return mods;
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    // Host: the strings (or the objects' "config"/"value" fields) listed under a key of every fabric.mod.json.
    public List<String> names(JsonElement list) {
        List<String> names = new ArrayList<>(); if (list != null) for (JsonElement e : list.getAsJsonArray()) names.add(e.isJsonObject() ? e.getAsJsonObject().get(e.getAsJsonObject().has("config") ? "config" : "value").getAsString() : e.getAsString());
        return names;
    }
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        try {
            List<T> out = new ArrayList<>();
            // Creates each entrypoint only through its no-argument constructor and wraps failures
            // in RuntimeException; Fabric Loader also accepts Class::field and Class::method
            // references and throws EntrypointException.
            for (JsonObject mod : mods()) for (String name : names(mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").get(key) : null)) out.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            return out;
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }
}
