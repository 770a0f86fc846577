// Stand-in for Minecraft's RegistryFriendlyByteBuf (class_9129): the buffer play payloads are written to.
package net.minecraft;

/**
 * Carries no registry access, unlike Minecraft's.
 */
public class class_9129 extends class_2540 {
}
