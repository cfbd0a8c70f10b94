/*
 * Keeps a fixed pool of 8 reusable particle objects and a list of active ones. spawn moves one
 * from the pool into the active list and does nothing when the pool is empty. updateAll ages each
 * active particle, picks its animation frame and returns expired ones to the pool. drawAll draws
 * each live particle's frame for its type. loadFrames must run before anything else, because the
 * static initializer leaves the textures and both lists null.
 */
package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.graphics.Painter;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;

import java.util.Vector;

public final class Particle {
    private float posX;
    private float posY;
    /**
     * -1 marks an expired particle; otherwise it holds milliseconds lived, starting at 1.
     */
    private int life = -1;
    private int maxLife = 500;
    private int frame;
    private int type = -1;
    /**
     * Indexed as [type][frame]: 4 types with 4 animation frames each.
     */
    private static Texture[][] frames = null;
    private static Vector pool;
    private static Vector active;

    public static void loadFrames() {
        Particle.frames = new Texture[4][4];
        Particle.frames[0][0] = ImageLoader.loadShared("/gameplay/particle/combo_1.png");
        Particle.frames[0][1] = ImageLoader.loadShared("/gameplay/particle/combo_2.png");
        Particle.frames[0][2] = ImageLoader.loadShared("/gameplay/particle/combo_3.png");
        Particle.frames[0][3] = ImageLoader.loadShared("/gameplay/particle/combo_4.png");
        Particle.frames[1][0] = ImageLoader.loadShared("/gameplay/particle/newrecord_1.png");
        Particle.frames[1][1] = ImageLoader.loadShared("/gameplay/particle/newrecord_2.png");
        Particle.frames[1][2] = ImageLoader.loadShared("/gameplay/particle/newrecord_3.png");
        Particle.frames[1][3] = ImageLoader.loadShared("/gameplay/particle/newrecord_4.png");
        Particle.frames[2][0] = ImageLoader.loadShared("/gameplay/particle/powerup_1.png");
        Particle.frames[2][1] = ImageLoader.loadShared("/gameplay/particle/powerup_2.png");
        Particle.frames[2][2] = ImageLoader.loadShared("/gameplay/particle/powerup_3.png");
        Particle.frames[2][3] = ImageLoader.loadShared("/gameplay/particle/powerup_4.png");
        Particle.frames[3][0] = ImageLoader.loadShared("/gameplay/particle/bonus_1.png");
        Particle.frames[3][1] = ImageLoader.loadShared("/gameplay/particle/bonus_2.png");
        Particle.frames[3][2] = ImageLoader.loadShared("/gameplay/particle/bonus_3.png");
        Particle.frames[3][3] = ImageLoader.loadShared("/gameplay/particle/bonus_4.png");
        Particle.pool = new Vector();
        Particle.active = new Vector();
        // These 8 objects cap how many particles can be alive at once.
        for (int i = 0; i < 8; ++i) {
            pool.addElement(new Particle());
        }
    }

    /**
     * The type must be 0 to 3, because drawAll uses it as the first index into frames.
     */
    public static void spawn(final int type, final float cx, final float cy) {
        final int size;
        if ((size = pool.size()) > 0) {
            final Particle element = (Particle) Particle.pool.elementAt(size - 1);
            pool.removeElementAt(size - 1);
            element.type = type;
            element.life = 1;
            // Each particle lives 240 ms from spawn.
            element.maxLife = 240;
            element.frame = 0;
            element.posX = cx;
            element.posY = cy;
            Particle.active.addElement(element);
        }
    }

    public static void updateAll(final int n) {
        // Walks backwards so that removing element i does not skip the next one.
        for (int i = Particle.active.size() - 1; i >= 0; --i) {
            final Particle particle = (Particle) Particle.active.elementAt(i);
            particle.life += n;
            if (particle.life > particle.maxLife) {
                particle.life = -1;
            }
            // The frame follows an ease-out curve, 4 × (1 − (1 − t)^4). For example, life 120 of
            // 240 gives remaining 0.5, a fourth power of 0.0625 and 4 × 0.9375 = 3.75, which is
            // frame 3. The modulo turns the value 4 at t = 1 back into 0.
            final float remaining = 1.0f - particle.life / (float) particle.maxLife;
            final float remainingSquared = remaining * remaining;
            particle.frame = (int) (4.0f * (1.0f - remainingSquared * remainingSquared));
            particle.frame %= 4;
            // Expired particles go back to the end of the pool, where spawn will reuse them first.
            if (particle.life < 0) {
                Particle.active.removeElementAt(i);
                pool.addElement(particle);
            }
        }
    }

    public static void drawAll() {
        for (int i = Particle.active.size() - 1; i >= 0; --i) {
            final Particle particle = (Particle) Particle.active.elementAt(i);
            if (particle.life < 0) {
                continue;
            }
            final Texture texture = Particle.frames[particle.type][particle.frame];
            if (texture == null) {
                continue;
            }
            // Positions are in layout units scaled by GameState.scale, shifted 50 units up and
            // left so the sprite lands around the spawn point.
            final float n = 1.0f * GameState.scale;
            float x = particle.posX;
            float y = particle.posY;
            // Type 1 ignores its spawn point and always draws centred horizontally, one third of
            // the way down the screen.
            if (particle.type != 1) {
                Painter.drawSprite(texture, 0.0f + (x - 50.0f) * n, 0.0f + (y - 50.0f) * n + 0.0f, 0.0f, 0.0f, 1.0f, 1.0f);
            }
            else {
                Painter.drawSprite(texture, Game.screenWidth / 2 - 50.0f * n, Game.screenHeight / 3 - 50.0f * n, 0.0f, 0.0f, 1.0f, 1.0f);
            }
        }
    }

    static {
        Particle.frames = null;
        Particle.pool = null;
        Particle.active = null;
    }
}
