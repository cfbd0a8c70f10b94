/*
 * Holds a gameplay session as static state. start loads the background and flash images, particle
 * frames and renderer images, builds and resets the level, and clears the score, counters and end
 * timer. update runs each frame only while running and not paused: it advances time, the level and
 * particles, and counts down an end timer. When that timer expires, the scene switches to a
 * NextScene carrying the score. render draws the backgrounds, level and particles in that order,
 * so later layers cover earlier ones.
 */
package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.graphics.Painter;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.menu.NextScene;
import dormerix.ui.Scene;

public final class GameState {
    public static float scale = 1.0f;
    public static boolean paused = false;
    protected static int lastDelta = 0;
    public static int time = 0;
    private static int hits = 0;
    public static DuckSwingScreen level = null;
    public static float scrollX;
    public static boolean running;
    private static boolean timerActive;
    private static int timer;
    private static int timerMode;
    private static Texture[] backgrounds;
    private static Texture flashImage;
    private static float backgroundOffset;

    /**
     * Picks the smaller of the two ratios against a 480x800 layout, so the whole layout fits; a
     * 240x320 screen gives 0.5 and 0.4, so scale is 0.4.
     */
    public static void updateScale() {
        final float a = Game.screenWidth / 480.0f;
        final float a2 = Game.screenHeight / 800.0f;
        if (a < a2) {
            GameState.scale = a;
        }
        else {
            GameState.scale = a2;
        }
    }

    public static void start() {
        GameState.backgrounds = new Texture[2];
        GameState.backgrounds[0] = ImageLoader.load("/gameplay/lvl1_main_bg_0.png");
        GameState.backgrounds[1] = ImageLoader.load("/gameplay/lvl1_main_1.png");
        GameState.flashImage = ImageLoader.load("/gameplay/flash.png");
        Particle.loadFrames();
        GameplayRenderer.loadImages();
        (GameState.level = new DuckSwingScreen()).load();
        GameState.level.reset();
        GameState.time = 0;
        GameState.running = true;
        GameState.level.reset();
        GameState.paused = false;
        GameState.hits = 0;
        Game.resetKeyStates();
        ScoreCounter.points = 0;
        ScoreCounter.pointsText = "0";
        ScoreCounter.counter = 0;
        ScoreCounter.counterText = "0";
        GameState.timerActive = false;
        GameState.timer = 0;
        GameState.timerMode = 0;
        // Modes 2 and 4 are folded into 1 and 3 at each start.
        if (GameMode.selected == 2) {
            GameMode.selected = 1;
        }
        else if (GameMode.selected == 4) {
            GameMode.selected = 3;
        }
        Game.resetKeyStates();
        Game.resetTimer();
    }

    public static void update(final int n) {
        if (!GameState.running) {
            return;
        }
        if (GameState.paused) {
            return;
        }
        GameState.lastDelta = n;
        GameState.time += GameState.lastDelta;
        // Counts processed update calls since start; paused or stopped frames are not counted.
        ++GameState.hits;
        GameState.level.update(n);
        Particle.updateAll(n);
        // The countdown runs only after startTimer has armed it. On reaching zero it clamps to 0,
        // and with timerMode below 0 it drops the current and next scenes and opens NextScene with
        // the final points.
        if (GameState.running && GameState.timerActive && GameState.timer > 0) {
            GameState.timer -= n;
            if (GameState.timer <= 0) {
                GameState.timer = 0;
                if (GameState.timerMode < 0) {
                    Scene.setCurrent((Scene) null);
                    Scene.setNext(null);
                    final int points = ScoreCounter.points;
                    Scene.setCurrent(new NextScene(points));
                }
            }
        }
    }

    public static void render() {
        if (!GameState.running) {
            return;
        }
        Painter.drawSprite(GameState.backgrounds[0], 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f);
        // The floor scrolls at half the scroll speed and wraps every 512 pixels, which is the tile
        // width. For example, scrollX = 1100 gives 550 % 512 = 38, so the three tiles start at
        // -38, 474 and 986 and together cover 1536 pixels.
        final int n = (int) (GameState.scrollX / 2.0f) % 512;
        GameplayRenderer.drawFloorSprite(GameState.backgrounds[1], -n, 850.0f, 512.0f, 512.0f);
        GameplayRenderer.drawFloorSprite(GameState.backgrounds[1], -n + 512.0f, 850.0f, 512.0f, 512.0f);
        GameplayRenderer.drawFloorSprite(GameState.backgrounds[1], -n + 1024.0f, 850.0f, 512.0f, 512.0f);
        GameState.level.draw();
        Particle.drawAll();
    }

    /**
     * Arms a 2000 ms countdown in mode -1 only if none is active, so repeated calls do not restart
     * it.
     */
    public static void startTimer(final boolean enable) {
        if (!GameState.timerActive) {
            GameState.timerActive = true;
            GameState.timer = 2000;
            GameState.timerMode = -1;
        }
    }

    static {
        GameState.running = false;
        GameState.timerActive = false;
        GameState.timer = 0;
        GameState.timerMode = 0;
        GameState.scrollX = 0.0f;
        GameState.backgrounds = null;
        GameState.flashImage = null;
        GameState.backgroundOffset = 0.0f;
    }
}
