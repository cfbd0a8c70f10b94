package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.graphics.Painter;
import dormerix.graphics.Texture;
import dormerix.graphics.Textures;
import dormerix.menu.NextScene;
import dormerix.ui.Scene;

public final class GameState {
    public static float scale = 1.0f;
    public static boolean paused = false;
    protected static int lastDelta = 0;
    public static int score = 0;
    private static int hits = 0;
    public static Level level = null;
    public static float scrollX;
    public static boolean running;
    private static boolean timerActive;
    private static int timer;
    private static int timerMode;
    private static Texture[] backgrounds;
    private static Texture flashImage;
    private static float backgroundOffset;

    public static void updateScale() {
        final float a = Game.width / 480.0f;
        final float a2 = Game.height / 800.0f;
        if (a < a2) {
            GameState.scale = a;
        }
        else {
            GameState.scale = a2;
        }
        GameState.scale = 0.4f;
    }

    public static void start() {
        GameState.backgrounds = new Texture[2];
        GameState.backgrounds[0] = Textures.loadTexture("/gameplay/lvl1_main_bg_0.png");
        GameState.backgrounds[1] = Textures.loadTexture("/gameplay/lvl1_main_1.png");
        GameState.flashImage = Textures.loadTexture("/gameplay/flash.png");
        Particle.loadFrames();
        Sprites.init();
        (GameState.level = new Level()).load();
        GameState.level.reset();
        GameState.score = 0;
        GameState.running = true;
        GameState.level.reset();
        GameState.paused = false;
        GameState.hits = 0;
        Game.resetKeyStates();
        ScoreBoard.points = 0;
        ScoreBoard.pointsText = "0";
        ScoreBoard.bonus = 0;
        ScoreBoard.bonusText = "0";
        GameState.timerActive = false;
        GameState.timer = 0;
        GameState.timerMode = 0;
        if (GameMode.selected == 2) {
            GameMode.selected = 1;
        }
        else if (GameMode.selected == 4) {
            GameMode.selected = 3;
        }
        Game.resetKeyStates();
        Game.resetTimer();
    }

    public static void addScore(final int n) {
        if (!GameState.running) {
            return;
        }
        if (GameState.paused) {
            return;
        }
        GameState.lastDelta = n;
        GameState.score += GameState.lastDelta;
        final int n2 = n;
        ++GameState.hits;
        GameState.level.update(n2);
        Particle.updateAll(n2);
        if (GameState.running && GameState.timerActive && GameState.timer > 0) {
            GameState.timer -= n2;
            if (GameState.timer <= 0) {
                GameState.timer = 0;
                if (GameState.timerMode < 0) {
                    Scene.setScene((Scene) null);
                    Scene.setDialog(null);
                    final int points = ScoreBoard.points;
                    Scene.setScene(new NextScene(points));
                }
            }
        }
    }

    public static void render() {
        if (!GameState.running) {
            return;
        }
        Painter.drawSprite(GameState.backgrounds[0], 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f);
        final int n = (int) (GameState.scrollX / 2.0f) % 512;
        Sprites.draw(GameState.backgrounds[1], -n, 850.0f, 512.0f, 512.0f);
        Sprites.draw(GameState.backgrounds[1], -n + 512.0f, 850.0f, 512.0f, 512.0f);
        Sprites.draw(GameState.backgrounds[1], -n + 1024.0f, 850.0f, 512.0f, 512.0f);
        GameState.level.draw();
        Particle.drawAll();
    }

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
