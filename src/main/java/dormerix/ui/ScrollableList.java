/*
 * A Scene that shows wrapped text in a clipped rectangle, scrolled vertically with up/down buttons
 * (ids 100 and 101) or the up/down keys. setText wraps the text and sets scrollable when the text
 * is taller than the box. update moves scrollOffset between 0 and a lowest value at 60 units per
 * unit of n, and shows or hides the buttons at each limit. draw renders the lines that fall on
 * screen, centred vertically when the text fits.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.graphics.Painter;
import dormerix.system.Constants;

import java.util.Vector;

public class ScrollableList extends Scene {
    private Vector lines = new Vector();
    private int textHeight = 0;
    /**
     * Zero or negative: how far the text has moved up, in pixels.
     */
    private float scrollOffset = 0.0f;
    private boolean scrollable = false;
    private int font = 0;
    /**
     * When true, applyBaseBounds leaves left, top, width and height unchanged instead of copying
     * the base values.
     */
    private boolean fixedBounds = false;
    /**
     * Passed to Text.draw as the anchor; draw also uses bits 0x4 and 0x8 to choose the left or
     * right edge for the X position, and centres it otherwise.
     */
    private int alignment = 17;

    /**
     * Removes any old buttons first so repeated calls do not stack duplicates. The up button goes
     * above the box and the down button at its bottom edge; both stay hidden until update finds
     * room to scroll.
     */
    private void createScrollButtons() {
        removeButton(100);
        removeButton(101);
        final int x = Game.screenWidth / 2 - Constants.scrollUpIcon.getWidth() / 2;
        final int y = top - Constants.scrollUpIcon.getWidth();
        final Button up = new Button(x, y, Constants.scrollUpIcon, Constants.scrollUpIconPressed, 100);
        up.setListener(this);
        up.setDirection(1.0f);
        addButton(up);
        up.setVisible(false);
        final int yoffset = this.top + this.height;
        final Button down = new Button(x, yoffset, Constants.scrollDownIcon, Constants.scrollDownIconPressed, 101);
        down.setListener(this);
        down.setDirection(-1.0f);
        addButton(down);
        down.setVisible(false);
    }

    private void applyBaseBounds() {
        if (!this.fixedBounds) {
            this.left = this.baseX;
            this.top = this.baseY;
            this.width = this.baseWidth;
            this.height = this.baseHeight;
        }
    }

    /**
     * The scrolling flag is set before the buttons are created. The shorter constructor below
     * keeps font 0, fixedBounds false and no returnScene.
     */
    public ScrollableList(final int baseX, final int baseY, final int baseWidth, final int baseHeight, final boolean scrollable, final int font, final boolean fixedBounds, final Scene returnScene) {
        this.scrollable = scrollable;
        this.setScrolling(this.scrollable);
        this.font = font;
        this.fixedBounds = fixedBounds;
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.applyBaseBounds();
        if (this.scrollable) {
            this.createScrollButtons();
        }
        this.returnScene = returnScene;
    }

    public ScrollableList(final int baseX, final int baseY, final int baseWidth, final int baseHeight, final boolean scrollable) {
        this.scrollable = scrollable;
        this.setScrolling(this.scrollable);
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.applyBaseBounds();
        if (this.scrollable) {
            this.createScrollButtons();
        }
    }

    @Override
    public final void update(final float n) {
        super.update(n);
        if (this.scrollable) {
            // The up button appears as soon as the text has moved away from the top.
            final Widget button = this.getButton(100);
            if (button != null && !button.visible) {
                if (this.scrollOffset < 0.0f) {
                    button.setVisible(true);
                }
            }
            if ((button != null && button.active && button.visible && button.pressed) || Game.isUpKeyDown()) {
                if (this.scrollOffset < 0.0f) {
                    // Scrolls 60 units per unit of n and clamps at 0; n = 0.016 moves the text
                    // down about 0.96.
                    this.scrollOffset += n * 60.0f;
                    if (this.scrollOffset > 0.0f) {
                        this.scrollOffset = 0.0f;
                    }
                }
                else if (button != null) {
                    button.setVisible(false);
                    button.setPressed(false);
                }
            }
            // lowest offset: the last line sits at the bottom of the visible area
            final int n2 = -Game.getFont(this.font).lineHeight() * (this.lines.size() - this.height / Game.getFont(this.font).lineHeight());
            final Widget button2 = this.getButton(101);
            if (button2 != null && !button2.visible) {
                if (this.scrollOffset > n2) {
                    button2.setVisible(true);
                }
            }
            // Mirrors the up logic: scrolls down until it reaches the lowest offset, then hides
            // and releases the down button.
            if ((button2 != null && button2.active && button2.visible && button2.pressed) || Game.isDownKeyDown()) {
                if (this.scrollOffset > n2) {
                    this.scrollOffset -= n * 60.0f;
                    if (this.scrollOffset < n2) {
                        this.scrollOffset = n2;
                    }
                }
                else if (button2 != null) {
                    button2.setVisible(false);
                    button2.setPressed(false);
                }
            }
        }
    }

    public final void setupLayout() {
        this.applyBaseBounds();
    }

    public final void setText(final String s) {
        final String separator = "+";
        this.lines = Text.wrap(s, separator, this.width);
        // The fit test leaves out the spacing after the last line. If the text does not fit, it is
        // wrapped again and measured with full line heights, and the view always returns to the
        // top.
        this.textHeight = this.lines.size() * Game.getFont(this.font).lineHeight() - Game.getFont(this.font).getLineSpacing();
        this.scrollable = this.textHeight > this.height;
        this.scrolling = this.scrollable;
        if (this.scrollable) {
            this.lines = Text.wrap(s, separator, this.width);
            this.textHeight = this.lines.size() * Game.getFont(this.font).lineHeight();
        }
        this.scrollOffset = 0.0f;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void release() {
        super.release();
    }

    @Override
    public final void draw() {
        final int lineHeight = Game.getFont(this.font).lineHeight();
        int centerOffset;
        // When not scrollable the block is centred; height 200 with 5 lines of 20 gives an offset
        // of 50.
        if (!this.scrollable) {
            centerOffset = (this.height - lineHeight * this.lines.size()) / 2;
        }
        else {
            centerOffset = 0;
        }
        // Limits drawing to the box; the full-screen clip is restored afterwards so that later
        // drawing is not cut off.
        Painter.setClip(this.left, this.top, this.width, this.height);
        int textX = this.left + this.width / 2;
        if ((this.alignment & 0x4) > 0) {
            textX = this.left;
        }
        else if ((this.alignment & 0x8) > 0) {
            textX = this.left + this.width;
        }
        for (int i = 0; i < this.lines.size(); ++i) {
            final int lineY;
            // Lines whose top falls above the screen or below its bottom edge are skipped.
            if ((lineY = this.top + i * lineHeight + (int)this.scrollOffset + centerOffset) >= 0 && lineY <= Game.screenHeight) {
                Text.draw((String) this.lines.elementAt(i), textX, lineY, this.alignment, this.font);
            }
        }
        Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    }

    @Override
    public boolean handleNextKey() {
        // Finishes only when the matching button exists and a return scene is set; otherwise it
        // returns false so the key is not consumed.
        if (this.getButton(Scene.nextButtonId) == null || this.returnScene == null) {
            return false;
        }
        finished = true;
        return true;
    }

    @Override
    public boolean handlePrevKey() {
        if (this.getButton(Scene.prevButtonId) == null || this.returnScene == null) {
            return false;
        }
        finished = true;
        return true;
    }

    @Override
    public final boolean handleBackKey() {
        return this.handlePrevKey();
    }

    /**
     * Presses the down button so the next update scrolls. It still returns true when scrollable
     * even if the button is missing, and false when not scrollable.
     */
    public final boolean enableDown() {
        if (this.scrollable) {
            final Widget button;
            if ((button = this.getButton(101)) != null) {
                button.setPressed(true);
            }
            return true;
        }
        return false;
    }

    public final boolean isScrollable() {
        if (this.scrollable) {
            return true;
        }
        return false;
    }

    public final boolean enableUp() {
        if (this.scrollable) {
            final Widget button;
            if ((button = this.getButton(100)) != null) {
                button.setPressed(true);
            }
            return true;
        }
        return false;
    }

    public final boolean hasOverflow() {
        if (this.scrollable) {
            return true;
        }
        return false;
    }
}
