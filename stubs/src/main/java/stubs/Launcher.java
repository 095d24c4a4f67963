// Stand-in for the game started by the Fabric loader: it calls the entrypoints that fabric.mod.json
// names, then takes a player's input as commands, one a line, each followed by a client tick.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class Launcher {
    public static void main(String[] args) throws Exception {
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        class_310 client = new class_310(854, 480);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "key" -> client.keyPress(Integer.parseInt(words[1]));
                case "click" -> {
                    if (client.field_1755 != null)
                        client.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                }
                case "render" -> render(client, new File(words[1]));
                case "hand" -> hand(words[1].equals("main") ? class_1268.field_5808 : class_1268.field_5810);
                case "modmenu" -> {
                    for (Object entrypoint : entrypoints("modmenu"))
                        client.method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(client.field_1755));
                }
                default -> System.out.println("unknown command: " + line);
            }
            client.tick();
            if (client.field_1755 == null) {
                System.out.println("no screen");
            } else {
                System.out.println("screen: " + client.field_1755.method_25440().getString());
                client.field_1755.method_25396().forEach(w -> System.out.println("  [" + w.method_25369().getString() + "]"));
            }
        }
    }

    /** The fabric.mod.json files on the class path. */
    public static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream())) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    /** Creates each class that the mods name as an entrypoint under the key. */
    public static List<Object> entrypoints(String key) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods()) {
            // A fabric.mod.json without an entrypoints object stops here with a
            // NullPointerException, while the Fabric loader accepts such mods.
            JsonElement names = mod.getAsJsonObject("entrypoints").get(key);
            if (names == null) continue;
            for (JsonElement name : names.getAsJsonArray())
                entrypoints.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return entrypoints;
    }

    private static void render(class_310 client, File file) throws IOException {
        BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_RGB);
        class_332 context = new class_332(image);
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1);
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 1);
        context.draw();
        ImageIO.write(image, "png", file);
    }

    private static void hand(class_1268 hand) {
        class_11659 queue = new class_11659();
        new class_759().method_3228(new class_742(), 1, 0, hand, 0, new class_1799(), 0, new class_4587(), queue, 0xF000F0);
        System.out.println(queue.items.isEmpty() ? "nothing was drawn"
            : "drawn with matrix:\n" + queue.items.get(0).toString(new DecimalFormat(" 0.000;-0.000")));
    }
}
