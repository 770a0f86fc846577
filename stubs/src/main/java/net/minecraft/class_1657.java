// Stand-in for Minecraft's Player (class_1657): plain host code for building and running the ssw mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

public abstract class class_1657 extends class_1309 {
    public static Consumer<String> messagePrinter = line -> { };
    public final List<String> messages = new ArrayList<>();
    public final GameProfile profile; public final class_1661 inventory = new class_1661(this);
    public final class_1730 enderChest = new class_1730(); public final class_1656 abilities = new class_1656(); public final class_1796 cooldowns = new class_1796();
    /**
     * This menu holds only the 41 inventory slots, and a shift-click moves nothing; the real
     * inventory menu also has crafting and result slots and moves stacks between sections.
     */
    public final class_1703 field_7498 = new class_1703(null, 0) {
        { for (int i = 0; i < 41; i++) method_7621(new class_1735(inventory, i, 0, 0)); }
        public class_1799 method_7601(class_1657 player, int index) { return class_1799.field_8037; }
        public boolean method_7597(class_1657 player) { return true; }
    };
    public class_1703 field_7512 = field_7498; public int containerCounter;
    public int field_7520, field_7495; public float field_7510;

    protected class_1657(class_1937 level, GameProfile profile) {
        super(class_1299.field_6097, level); this.profile = profile; uuid = profile.getId(); method_5996(class_5134.field_23721).method_6192(1.0);
    }
    public GameProfile method_7334() { return profile; }
    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    public String method_5820() { return profile.getName(); }
    public float method_5751() { return shiftKeyDown ? 1.27F : 1.62F; }
    public class_1661 method_31548() { return inventory; }
    public class_1730 method_7274() { return enderChest; }
    public class_1656 method_31549() { return abilities; }
    public class_1796 method_7357() { return cooldowns; }
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) { case field_6173 -> inventory.method_7391(); case field_6171 -> inventory.field_7544.get(0); default -> slot.ordinal() < 6 ? inventory.field_7548.get(slot.ordinal() - 2) : class_1799.field_8037; };
    }
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) { case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack); case field_6171 -> inventory.field_7544.set(0, stack); default -> { if (slot.ordinal() < 6) inventory.field_7548.set(slot.ordinal() - 2, stack); } }
    }
    /**
     * Messages are kept in messages and passed to messagePrinter instead of being sent to a
     * client.
     */
    public void method_7353(class_2561 message, boolean actionBar) { String line = (actionBar ? "[action bar] " : "") + message.getString(); messages.add(line); messagePrinter.accept(line); }
    public void method_43496(class_2561 message) { method_7353(message, false); }
    /**
     * Progress and total experience reset whenever the level lands on 0, not only when it would go
     * negative as in the real player.
     */
    public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); if (field_7520 == 0) { field_7510 = 0; field_7495 = 0; } }
    public class_1542 method_7328(class_1799 stack, boolean throwRandomly) { return method_7329(stack, throwRandomly, false); }
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(level, x, y + method_5751() - 0.3, z, stack); item.method_6982(40);
        if (retainOwnership) item.method_48349(this);
        item.method_18799(throwRandomly ? new class_243(random.method_43058() - 0.5, 0.2, random.method_43058() - 0.5).method_1021(0.5) : method_5720().method_1021(0.3).method_1031(0, 0.1, 0));
        return item;
    }
    public void method_7324(class_1297 target) {
        class_1799 stack = method_6047();
        // A flat hit using the attack damage attribute, with no attack-strength charge, critical
        // hit, sweep or knockback as in the real player.
        if (target.method_5643(method_48923().method_48802(this), (float) method_26825(class_5134.field_23721)) && target instanceof class_1309 living) stack.method_7909().method_59978(stack, living, this);
        method_6104(class_1268.field_5808);
    }
    public OptionalInt method_17355(class_3908 provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        // A menu that is already open is not closed first here, unlike the real server player.
        class_1703 menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        field_7512 = menu; return OptionalInt.of(containerCounter);
    }
    public void method_7346() { field_7512.method_7595(this); field_7512 = field_7498; }
    public void method_5773() {
        super.method_5773();
        if (dead || health <= 0) return;
        inventory.method_7381(); cooldowns.method_7903();
        if (!level.field_9236) { field_7512.method_7623(); if (!field_7512.method_7597(this)) method_7346(); }
        for (class_1297 e : level.method_8333(this, method_5829().method_1009(1.0, 0.5, 1.0), e -> !e.removed)) e.method_5694(this);
    }
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10566("Inventory", inventory.method_7384(new class_2499())); tag.method_10569("SelectedItemSlot", inventory.field_7545);
        tag.method_10566("EnderItems", enderChest.method_7660());
        tag.method_10569("XpLevel", field_7520); tag.method_10569("XpTotal", field_7495); tag.method_10548("XpP", field_7510);
        class_2487 abilitiesTag = new class_2487(); abilitiesTag.method_10556("flying", abilities.field_7479); abilitiesTag.method_10556("instabuild", abilities.field_7477);
        abilitiesTag.method_10556("invulnerable", abilities.field_7480); abilitiesTag.method_10556("mayfly", abilities.field_7478); tag.method_10566("abilities", abilitiesTag);
        if (level != null) tag.method_10582("Dimension", level.method_27983().method_29177().toString());
    }
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        inventory.method_7397(tag.method_10554("Inventory", 10)); inventory.field_7545 = tag.method_10550("SelectedItemSlot");
        enderChest.method_7659(tag.method_10554("EnderItems", 10));
        field_7520 = tag.method_10550("XpLevel"); field_7495 = tag.method_10550("XpTotal"); field_7510 = tag.method_10583("XpP");
        class_2487 a = tag.method_10562("abilities");
        abilities.field_7479 = a.method_10577("flying"); abilities.field_7477 = a.method_10577("instabuild"); abilities.field_7480 = a.method_10577("invulnerable"); abilities.field_7478 = a.method_10577("mayfly");
    }
}
