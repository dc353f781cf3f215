// The example: does the host's part of a game with the mod, through the stand-in in stubs/. It loads
// the mod as Forge does, starts an integrated server whose world is saved in target/example-world,
// logs a player in, opens the laws screen with L, changes a law on the World and Player tabs,
// applies them, ticks the server and prints what came back.
import java.nio.file.Path;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.ModLoader;

public class LawsExample {
    public static void main(String[] args) {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer(Path.of("target", "example-world"));
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer player = server.login("Steve");

        client.pressKey(76);
        client.tick();
        System.out.println("Screen after L: " + client.f_91080_.getClass().getSimpleName());

        System.out.println("Server laws before: " + laws(WorldLawsData.get(server.overworld())));
        click(15, 10);                           // the World tab
        click(245, 85);                          // gravity's plus
        click(120, 10);                          // the Player tab
        click(170, 85 + 8 * 22);                 // the flight toggle
        click(client.width / 2 - 100, client.height - 35); // Apply
        server.tick();

        System.out.println("Widgets:");
        for (AbstractWidget w : client.f_91080_.widgets()) {
            String text = w instanceof EditBox box ? "[" + box.getValue() + "]" : w.message.getString();
            System.out.printf("  %-13s (%d, %d) %s%n", w.getClass().getSimpleName(), w.x, w.y, text);
        }
        System.out.println("Client laws: " + laws(ClientLawsCache.get()));
        System.out.println("Server laws after: " + laws(WorldLawsData.get(server.overworld())));
        System.out.println("Player: max health " + player.m_21233_()
                + ", speed " + player.m_21051_(Attributes.f_22279_).getValue()
                + ", luck " + player.m_21051_(Attributes.f_22286_).getValue()
                + ", may fly " + player.m_150110_().f_35936_);
        server.save();
    }

    /** Clicks the button at this position on the open screen, and prints its text. */
    private static void click(int x, int y) {
        Button button = Minecraft.m_91087_().f_91080_.widgets().stream()
                .filter(w -> w instanceof Button && w.x == x && w.y == y)
                .map(Button.class::cast).findFirst().orElseThrow();
        System.out.println("Click: " + button.message.getString());
        button.click();
    }

    private static CompoundTag laws(WorldLawsData data) { return data.m_7176_(new CompoundTag()); }
}
