/*
 * Shows achievement popups one at a time. showAchievement displays an achievement at once when
 * none is showing, and otherwise queues it. drawPopup runs each frame and measures the time since
 * shownAt. After 2000 ms it takes the next queued id, or clears shownAt back to 0, which marks the
 * popup as idle. load must run before drawing so that popupImage is set.
 */
package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.graphics.Painter;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.system.OptionsScreen;

import java.util.Vector;

public final class AchievementPopup
{
    /**
     * Waiting QueuedAchievement entries, served first-in first-out from index 0 by drawPopup.
     */
    private static Vector queue;
    /**
     * Zero means no popup is showing; otherwise it is the Game.getTime() value taken when the
     * current popup started.
     */
    private static long shownAt;
    private static float popupY;
    private static Texture popupImage;
    private static String popupText;

    public static void load() {
        AchievementPopup.shownAt = 0L;
        AchievementPopup.popupImage = ImageLoader.load("/menu/achievement_popup.png");
        // Landscape screens get the smaller Y, portrait screens the larger one.
        if (Game.screenWidth > Game.screenHeight) {
            AchievementPopup.popupY = 130.0f;
        }
        else {
            AchievementPopup.popupY = 680.0f;
        }
    }

    public static void drawPopup() {
        if (AchievementPopup.shownAt > 0L) {
            final long n = Game.getTime() - AchievementPopup.shownAt;
            // Once 2000 ms have passed, this frame only switches to the next queued popup or goes
            // idle, and draws nothing.
            if (n > 2000L) {
                if (AchievementPopup.queue.size() > 0) {
                    final int id = ((QueuedAchievement)AchievementPopup.queue.elementAt(0)).id;
                    AchievementPopup.queue.removeElementAt(0);
                    display(id);
                }
                else {
                    AchievementPopup.shownAt = 0L;
                }
                return;
            }
            float n2 = 0.0f;
            if (n <= 300L) {
                n2 = n / 300.0f;
            }
            else if (n <= 2500L) {
                n2 = 1.0f;
            }
            else if (n <= 2800L) {
                n2 = 1.0f - (n - 2500L) / 300.0f;
            }
            else if (n <= 3000L) {
                n2 = 0.0f;
            }
            // Drawing happens only when the factor is exactly 1.0, so for the first 300 ms nothing
            // appears; for example n = 150 gives 0.5 and is skipped.
            if (n2 == 1.0f) {
                if (Game.screenWidth > Game.screenHeight) {
                    // MIDP anchor 33 is HCENTER|BOTTOM, so the image sits centred on the bottom
                    // edge; in portrait, anchor 6 (VCENTER|LEFT) puts it against the left edge
                    // with rotated text.
                    Painter.drawTexture(AchievementPopup.popupImage, Game.screenWidth / 2, Game.screenHeight, 33);
                    Text.draw(AchievementPopup.popupText, Game.screenWidth / 2, Game.screenHeight - AchievementPopup.popupImage.getHeight() / 2, 3, 0);
                }
                else {
                    Painter.drawTexture(AchievementPopup.popupImage, 0, Game.screenHeight / 2, 6);
                    Text.drawStringRotated(AchievementPopup.popupText, AchievementPopup.popupImage.getWidth() / 2, Game.screenHeight / 2, 3, 1);
                }
            }
        }
    }

    public static void showAchievement(final int n) {
        if (AchievementPopup.shownAt > 0L) {
            final QueuedAchievement queued = new QueuedAchievement();
            queued.id = n;
            AchievementPopup.queue.addElement(queued);
        }
        else {
            display(n);
        }
    }

    private static void display(final int i) {
        AchievementPopup.shownAt = Game.getTime();
        // Ids of 100 and above leave popupText as it was, so the previous name is shown again;
        // smaller ids look up the "TID_ACHI_NAME_" key plus the id in the current language.
        if (i < 100) {
            AchievementPopup.popupText = Game.texts.get(OptionsScreen.languageIndex, "TID_ACHI_NAME_" + i);
        }
    }

    static {
        AchievementPopup.queue = new Vector();
        AchievementPopup.shownAt = 0L;
        AchievementPopup.popupImage = null;
        AchievementPopup.popupText = new String();
    }
}
