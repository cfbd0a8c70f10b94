/*
 * Shows two logo images in turn, each centred on a white background. The logo advances and the
 * timer resets on a released key, on a pointer event with action 1, or once the accumulated update
 * time passes 9. After the second logo, both textures are released, the current scene is cleared
 * and the main menu is entered.
 */
package dormerix.menu;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.ui.Scene;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

public final class LogoSplash extends Scene {
	private int index;

	private Texture[] logos = new Texture[2];

	private int[] backgroundColors = {
			0xffffffff, 0xffffffff };

	private float timer = 0;

	public LogoSplash() {
		logos[0] = ImageLoader.load("/menu/logo_xendex.png");
		logos[1] = ImageLoader.load("/menu/logo_baltoro.png");
		timer = 0;
		index = 0;
	}

	public final void paint() {
	}

	public final void onShow() {
	}

	public final void render() {
		Painter.setColor(backgroundColors[index]);
		Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		if (logos[index] != null)
			Painter.drawTexture(logos[index], Game.screenWidth / 2, Game.screenHeight / 2, 0x3);
	}

	public final boolean handleKeyEvent(Event pntr) {
		// Presses are consumed without advancing, so only the release moves on and one key tap
		// advances exactly one logo.
		if (pntr.pressed)
			return true;
		timer = 0;
		index++;
		// Index 2 is past the last logo, so the second advance from 0 ends the splash.
		if (index >= logos.length) {
			finished = true;
			if (logos[0] != null)
				ImageLoader.release(logos[0]);
			if (logos[1] != null)
				ImageLoader.release(logos[1]);
			Scene.setCurrent(null);
			Game.enterMenu();
		}
		return true;
	}

	public final boolean onKeyEvent(PointerEvent pntr) {
		if (pntr.action != 1)
			return false;

		timer = 0;
		index++;
		if (index >= logos.length) {
			finished = true;
			if (logos[0] != null)
				ImageLoader.release(logos[0]);
			if (logos[1] != null)
				ImageLoader.release(logos[1]);
			Scene.setCurrent(null);
			Game.enterMenu();
		}
		return true;
	}

	public final void update(float deltaTime) {
		timer += deltaTime;
		if (timer > 9) {
			timer = 0;
			index++;
			if (index >= logos.length) {
				finished = true;
				if (logos[0] != null)
					ImageLoader.release(logos[0]);
				if (logos[1] != null)
					ImageLoader.release(logos[1]);
				Scene.setCurrent(null);
				Game.enterMenu();
			}
		}
	}
}
