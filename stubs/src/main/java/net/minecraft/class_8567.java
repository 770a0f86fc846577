// Stand-in for Minecraft's LootParams (class_8567): plain host code for building and running the ssw mod.
package net.minecraft;

/**
 * There are just four fixed fields, unlike Minecraft's LootParams, which keeps a keyed parameter
 * map.
 */
public record class_8567(class_3218 level, class_1297 thisEntity, class_1282 damageSource, class_1657 lastDamagePlayer) { }
