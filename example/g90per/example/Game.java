// The example: plays the game's part for the mod. It loads the mod as Fabric or NeoForge does, then joins worlds,
// ticks, presses keys and clicks as commands on standard input say.
package g90per.example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import g90per.neoforge.Biome_shader_switchNeoForge;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1041;
import net.minecraft.class_11909;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Holds one client and the loader choice; main reads commands and calls the public methods, which
 * act on whatever world, player and screen the client holds at that moment.
 */
public class Game {

    /**
     * A Minecraft under NeoForge and a plain class_310 under Fabric; constructing either makes it
     * the instance that class_310.method_1551 returns, so mod code reaching for the client gets
     * this object.
     */
    public final class_310 client;
    /**
     * Fixed in the constructor; tick and leave use it to choose which loader's event to fire.
     */
    private final boolean neoforge;
    /**
     * The constructor hands it to the NeoForge entry point only, and mods() later asks it for a
     * registered config screen factory.
     */
    private final ModContainer container = new ModContainer();
    /**
     * Keyed by class_2960.parse(id).toString(), so join and at turn an id into a key the same way.
     */
    private final Map<String, class_6880<class_1959>> biomes = new HashMap<>();
    /**
     * The last clicked position, -1 until the first click; draw passes it as the mouse position,
     * so widget hover is tested against the last click.
     */
    private int mouseX = -1, mouseY = -1;

    // Starts the game in gameDir, loading the mod as the loader ("fabric" or "neoforge") does
    public Game(String loader, File gameDir) throws Exception {
        // Checked before anything is created, so an unknown loader leaves no directory or client
        // behind.
        if (!loader.equals("fabric") && !loader.equals("neoforge")) {
            throw new IllegalArgumentException("loader must be fabric or neoforge, not " + loader);
        }
        neoforge = loader.equals("neoforge");
        gameDir.mkdirs();
        class_1041 window = new class_1041(960, 540);
        client = neoforge ? new Minecraft(gameDir, window) : new class_310(gameDir, window);
        // The mod's English translations are copied into class_2561.language before any mod code
        // runs.
        try (Reader lang = resource("/assets/biome_shader_switch/lang/en_us.json")) {
            class_2561.language.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
        if (neoforge) {
            // The game logs through log4j-api, with no logging backend of its own here
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            IEventBus modBus = BusBuilder.builder().build();
            new Biome_shader_switchNeoForge(modBus, container);
            // Posted after the mod's constructor has run, so listeners it added to modBus receive
            // it.
            modBus.post(new RegisterKeyMappingsEvent());
        } else {
            JsonObject entrypoints;
            try (Reader modJson = resource("/fabric.mod.json")) {
                // Every "main" initializer runs before any "client" one, each made with its
                // no-argument constructor; if either list is absent, getAsJsonArray returns null
                // and the loop fails with a NullPointerException.
                entrypoints = JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    private static Reader resource(String name) {
        // A missing resource gives a null stream, which InputStreamReader rejects with a
        // NullPointerException, so the constructor fails.
        return new InputStreamReader(Game.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }

    // Leaves the world the player is in, then joins one whose biome registry holds these biomes,
    // standing in the first at Y 64, and runs a tick
    public void join(String... biomeIds) {
        // At least one id is needed because the player is placed in the first.
        if (biomeIds.length == 0) throw new IllegalArgumentException("join needs at least one biome");
        // Leaving first fires the disconnect event, so the mod sees the old world end before the
        // new one exists.
        if (client.field_1687 != null) leave();
        // Ids from the previous world are dropped, so at() accepts only biomes given to this join.
        biomes.clear();
        List<class_6880<class_1959>> entries = new ArrayList<>();
        for (String id : biomeIds) {
            class_2960 key = class_2960.parse(id);
            class_6880<class_1959> entry = new class_6880<>(new class_5321<>(key));
            // With a repeated id, the map keeps the later entry while the registry list holds
            // both.
            biomes.put(key.toString(), entry);
            entries.add(entry);
        }
        client.field_1687 = new class_638(new class_5455(new class_7225<>(entries)));
        client.field_1724 = new class_746();
        // The biome is set before the tick, so the first tick already finds the player inside it.
        at(biomeIds[0], 64);
        tick();
    }

    /**
     * Sets the biome at (0, y, 0) and moves the player there, without ticking; the mod only sees
     * the move at the next tick.
     */
    public void at(String biomeId, int y) {
        class_6880<class_1959> biome = biomes.get(class_2960.parse(biomeId).toString());
        // The world check is needed as well, because leave() clears the world but not the biome
        // map.
        if (client.field_1687 == null || biome == null) {
            throw new IllegalArgumentException("no biome " + biomeId + " in this world");
        }
        class_2338 pos = new class_2338(0, y, 0);
        client.field_1687.biomes.put(pos, biome);
        client.field_1724.pos = pos;
    }

    public void tick() {
        // Only the end-of-tick event is fired, and only to the loader in use.
        if (neoforge) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        } else {
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        }
    }

    // Runs a tick every 50 ms, in real time
    public void waitMs(long ms) throws InterruptedException {
        // Rounds up to whole ticks: waitMs(120) ticks at 0, 50 and 100 and then stops at 150,
        // giving three ticks, while 0 or less gives none.
        for (long waited = 0; waited < ms; waited += 50) {
            Thread.sleep(50);
            tick();
        }
    }

    // Presses a letter key (GLFW's key codes for letters are their capitals), then runs a tick;
    // while a screen is open, keys go to the screen, not to the key bindings
    public void key(String name) {
        // One letter only; "j" and "J" both press key code 74.
        if (!name.matches("[A-Za-z]")) throw new IllegalArgumentException("no key " + name);
        // press counts one press on every registered binding with that code; the tick that follows
        // is when the mod can consume it.
        if (client.field_1755 == null) class_304.press(name.toUpperCase().charAt(0));
        tick();
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        // Passed as a single click; no tick runs.
        screen().method_25402(new class_11909(x, y), false);
    }

    public void type(String text) {
        // Needs the screen's focused element to be a text field; the text then replaces the
        // field's contents rather than adding to them.
        if (!(screen().getFocused() instanceof class_342 field)) throw new IllegalStateException("no text field clicked");
        field.method_1852(text);
    }

    /**
     * Renders the open screen into a fresh recording context, with partial tick 0, and returns
     * each text in the order it was drawn.
     */
    public List<class_332.Drawn> draw() {
        class_332 graphics = new class_332();
        screen().method_25394(graphics, mouseX, mouseY, 0);
        return graphics.texts;
    }

    public void esc() {
        screen().method_25419();
    }

    // NeoForge's mod list: its config button opens the screen that the mod's IConfigScreenFactory makes
    public void mods() {
        // Under Fabric the container is never given to the mod, so this throws.
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException("no config screen registered (mods is for neoforge)"));
        class_437 modList = new class_437(class_2561.method_43470("Mods")) {};
        // The mod list is opened first so that it can be passed to the factory as the parent; the
        // config screen then replaces it as the open screen.
        client.method_1507(modList);
        client.method_1507(factory.createScreen(container, modList));
    }

    public void leave() {
        // The event fires while the world and player are still set, so listeners can still read
        // them; Fabric's listeners get a null handler.
        if (neoforge) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        } else {
            ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(null, client));
        }
        client.field_1687 = null;
        client.field_1724 = null;
    }

    private class_437 screen() {
        if (client.field_1755 == null) throw new IllegalStateException("no screen open");
        return client.field_1755;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("usage: Game fabric|neoforge <game directory>");
            return;
        }
        Game game = new Game(args[0], new File(args[1]));
        // With no console, as when input is piped, each command is echoed so the output reads as a
        // transcript.
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // A blank line trims and splits to [""], which matches the empty case and does
            // nothing.
            String[] words = line.trim().split("\\s+");
            if (echo) System.out.println("> " + line.trim());
            // Kept so that any screen change caused by the command, whether by a click, a key or a
            // tick, is reported below.
            class_437 before = game.client.field_1755;
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> game.join(Arrays.copyOfRange(words, 1, words.length));
                    // Missing arguments throw ArrayIndexOutOfBoundsException and bad numbers
                    // NumberFormatException; both are RuntimeExceptions, so the catch prints them
                    // and the loop goes on.
                    case "at" -> game.at(words[1], Integer.parseInt(words[2]));
                    case "wait" -> game.waitMs(Long.parseLong(words[1]));
                    case "key" -> game.key(words[1]);
                    case "click" -> game.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    // Takes the rest of the line and keeps inner spaces: "type hello world" gives
                    // "hello world", and a bare "type" sets empty text.
                    case "type" -> game.type(line.trim().substring(4).trim());
                    case "screen" -> {
                        System.out.println("screen: " + game.screen().field_22785.getString());
                        game.draw().forEach(text -> System.out.println("  " + text));
                    }
                    case "esc" -> game.esc();
                    case "mods" -> game.mods();
                    case "leave" -> game.leave();
                    default -> System.out.println("commands: join <biome>..., at <biome> <y>, wait <ms>, key <letter>, "
                            + "click <x> <y>, type <text>, screen, esc, mods, leave, quit");
                }
            } catch (RuntimeException e) {
                // An exception with no message, such as a bare NullPointerException, is printed by
                // its toString.
                System.out.println("error: " + (e.getMessage() == null ? e : e.getMessage()));
            }
            if (game.client.field_1755 != before) {
                System.out.println("screen now: " + (game.client.field_1755 == null ? "none" : game.client.field_1755.field_22785.getString()));
            }
        }
    }
}
