// Stand-in for the launcher's class transformation: boots sponge-mixin and writes every stand-in class, mixed where targeted.
package net.fabricmc.loader.impl.launch;

import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinApply {
    // Usage: MixinApply <output folder> [mixin config...]; without configs, those the mods' fabric.mod.json list.
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]);
        MixinBootstrap.init();
        List<String> configs = new ArrayList<>(List.of(args).subList(1, args.length));
        if (configs.isEmpty()) for (var mod : FabricLoader.getInstance().mods()) configs.addAll(FabricLoader.getInstance().names(mod.get("mixins")));
        for (String config : configs) Mixins.addConfiguration(config);
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class); gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT); gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).transformer();
        Path src = Path.of(MixinApply.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        int mixed = 0;
        try (FileSystem jar = Files.isDirectory(src) ? null : FileSystems.newFileSystem(src); Stream<Path> files = Files.walk(jar == null ? src : jar.getPath("/"))) {
            Path root = jar == null ? src : jar.getPath("/");
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                String rel = root.relativize(file).toString(); if (rel.startsWith("META-INF/MANIFEST") || rel.startsWith("META-INF/maven")) continue;
                byte[] bytes = Files.readAllBytes(file), result = bytes;
                if (rel.endsWith(".class")) { String name = rel.substring(0, rel.length() - 6).replace('/', '.'); result = transformer.transformClassBytes(name, name, bytes); }
                if (result != bytes) mixed++;
                Path target = out.resolve(rel); Files.createDirectories(target.getParent()); Files.write(target, result);
            }
        }
        System.out.println("MixinApply: wrote " + src + " to " + out + ", " + mixed + " classes mixed by " + configs);
    }
}
