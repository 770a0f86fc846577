// Stand-in for Fabric Loader's ClientModInitializer: plain host code for building and running the ssw mod.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer { void onInitializeClient(); }
