// Stand-in for Fabric Loader's ModInitializer: plain host code for building and running the ssw mod.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer { void onInitialize(); }
