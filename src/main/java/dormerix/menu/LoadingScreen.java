/*
 * Shows a loading bar while level data is read over a fixed run of frames. Each render advances
 * step, and update acts only when step is exactly 5 or 11. At 5 it clears the levels and loads the
 * level file. At 11 it finishes the levels, marks the screen finished and sets the game state to
 * 4. On portrait screens, a select press after step 11 makes the same hand-off.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.graphics.Painter;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;
import java.util.Vector;

public final class LoadingScreen extends BackgroundScreen {

	private int bgColor = 0xff000000;

	private int panelHeight = 0x1e;

	private int barColor = 0xfff99e53;

	private int progressHeight = 0x16;

	/**
	 * Counts rendered frames. It sets both the bar width and the moments when update loads and
	 * finishes the levels.
	 */
	private int step = 0;

	private int frames = 0;

	private Vector messages = new Vector();

	public LoadingScreen() {
		active = false;
		showLogo = false;
		Game.soundPlayer.init();
		Game.state = 3;
	}

	public final void layout() {
	}

	public final void paint() {
		super.paint();
	}

	public final void onShow() {
	}

	public final void render() {
		int lineHeight = Game.getFont(0).lineHeight();
		// The panel sits half a soft-key height above the bottom edge. For example, screenHeight
		// 320 and a soft key 20 tall give panelTop 320 - 10 - 30 = 280.
		int panelTop = (Game.screenHeight - Constants.softLeft.getHeight() / 2) - panelHeight;
		Painter.setColor(bgColor);
		Painter.fillRect(0, panelTop, Game.screenWidth, panelHeight);
		Painter.setColor(barColor);
		int progressTop = panelTop + (panelHeight - progressHeight) / 2;
		// The bar grows by a tenth of the screen width per frame. Step 5 on a 240-wide screen
		// draws 120 pixels, and step 10 fills the whole width.
		Painter.fillRect(0, progressTop, (step * Game.screenWidth) / 10, progressHeight);
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, "TID_LOADING"),
				Game.screenWidth / 2, progressTop + progressHeight, 0x21, 0);
		// portrait screens also list the messages around the centre
		if (Game.screenWidth < Game.screenHeight) {
			int messageCount = messages.size();
			int textY = (Game.screenHeight / 2) - (messageCount * lineHeight) / 2;
			if (Game.screenWidth < 0xb0)
				textY -= lineHeight;
			for (int i = 0; i < messageCount; i++) {
				Text.draw((String) messages.elementAt(i), Game.screenWidth / 2, textY, 0x11, 0);
				textY += lineHeight;
			}
		}
		// Advanced here rather than in update, so loading moves forward only as frames are drawn.
		step++;
	}

	public final void update(float deltaTime) {
		if (step == 5) {
			String songId = "/level.lrs";
			Game.levels().clear();
			Game.levels().load(songId);
			Game.levels().load(songId);
			Game.levels().load(songId);
			Game.levels().load(songId);
		} else if (step == 11) {
			Game.levels().finish();
			finished = true;
			Game.state = 4;
		}
	}

	public final boolean onSelect() {
		if (Game.screenWidth >= Game.screenHeight)
			return false;
		if (step > 11) {
			Game.levels().finish();
			finished = true;
			Game.state = 4;
			return true;
		}
		return false;
	}
}
