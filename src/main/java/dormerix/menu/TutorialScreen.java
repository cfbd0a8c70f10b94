/*
 * Gameplay overlay scene: it draws the score, best score and counter at the top of the screen,
 * shows tutorial hints in a centred text box, and routes key presses and releases to
 * GameState.level the same way GameLoop does. The right soft key opens a PauseMenu with this
 * screen as parent. sendEvent receives tutorial step codes that set, time or clear the hint text,
 * or hand over to a TutorialMessageScreen.
 */
package dormerix.menu;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.ui.TextBox;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.GameState;
import dormerix.gameplay.ScoreCounter;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;

public final class TutorialScreen extends Scene
{
	private Texture powerupIcon;
	private Texture bestScoreIcon;
	private String bestScoreText;

	public TutorialScreen()
	{
		drawBackdrop = false;
		setSoftKeys(null, null, Constants.pauseIcon, Constants.pauseIcon);
		bestScoreIcon = ImageLoader.load("/menu/bestscore_ico.png");
		powerupIcon = ImageLoader.load("/menu/powerup_ico.png");
		// The best score is formatted once here, so a later rise in CareerData.bestScore is not
		// shown until a new screen is built.
		bestScoreText = Game.font.prepare(new StringBuffer().append("").append(CareerData.bestScore).toString());
		// The box is seven lines tall and starts three lines above the vertical centre.
		textBox = new TextBox(false, 0, Game.screenHeight / 2 - Game.font.lineHeight() * 3, Game.screenWidth, Game.font.lineHeight() * 7);
	}

	public final void clearText()
	{
		textBox.clear();
	}

	public final void onEnter()
	{
	}

	public final void goToMenu()
	{
		// Sets PauseMenu as the next scene with this screen as its parent and marks this one
		// finished, and handleNextKey does the same and reports the key as handled.
		Scene.setNext(new PauseMenu());
		Scene.getNext().setParent(this);
		finished = true;
	}

	public final boolean handleNextKey()
	{
		Scene.setNext(new PauseMenu());
		Scene.getNext().setParent(this);
		finished = true;
		return true;
	}

	public final boolean clearPendingPause()
	{
		// Only a paused running game is resumed, and the call returns true either way.
		if (GameState.running && GameState.paused)
		{
			GameState.paused = false;
		}

		return true;
	}

	public final boolean handleKeyEvent(Event event)
	{
		if (!event.pressed)
		{
			// Every release calls onKeyUp before dispatch. The left soft key goes to the inherited
			// handlePrevKey, and the right one opens the pause menu.
			onKeyUp();

			if (event.keyCode == Game.leftSoftKey)
			{
				return handlePrevKey();
			}

			if (event.keyCode == Game.rightSoftKey)
			{
				return handleNextKey();
			}

			return handleReleasedKey(event.keyCode);
		}
		else
		{
			if (event.keyCode == Game.leftSoftKey)
			{
				return handlePrevKeyPress();
			}

			if (event.keyCode == Game.rightSoftKey)
			{
				return handleNextKeyPress();
			}

			return handlePressedKey(event.keyCode);
		}
	}

	public final boolean handlePressedKey(int keyCode)
	{
		// Key 53 is always consumed, even when the phase allows no action, while other keys return
		// false so that other handlers can take them.
		if (keyCode == 53)
		{
			if (GameState.level.getPhase() == 0)
			{
				if (GameState.level.getCharge() <= 0)
				{
					GameState.level.startCharge(GameState.time);
				}
			}
			else if (GameState.level.getPhase() == 3)
			{
				GameState.level.restart();
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	public final boolean handleReleasedKey(int keyCode)
	{
		if (keyCode == 53)
		{
			if (GameState.level.getPhase() != 0)
			{
				return true;
			}

			if (GameState.level.getCharge() > 0)
			{
				if (CareerData.tutorialState != 0)
				{
					GameState.level.releaseBoosted();
				}
				else
				{
					GameState.level.release();
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	public final boolean handleKey(int keyCode, boolean pressed)
	{
		if (super.handleKey(keyCode, pressed))
		{
			return true;
		}
		else
		{
			if (!pressed)
			{
				onKeyUp();
			}

			return false;
		}
	}

	public final void update(float deltaTime)
	{
		textBox.update(deltaTime);

		// hintTimer counts milliseconds while deltaTime is in seconds, so 5000 minus 0.016 * 1000
		// gives 4984. On reaching zero the text is cleared and the timer pinned to 0, so the clear
		// runs once, and hints set without a timer stay until replaced.
		if (hintTimer > 0)
		{
			hintTimer = (int)(hintTimer - deltaTime * 1000);

			if (hintTimer <= 0)
			{
				textBox.setText(Game.font.prepare(""));
				hintTimer = 0;
			}
		}
	}

	private TextBox textBox;
	private int hintTimer = 0;

	public final void render()
	{
		drawScores();
		textBox.draw();
	}
	
	public final void drawScores()
	{
		if(GameState.running)
		{
			String scoreText = ScoreCounter.pointsText;
			Game.largeFont.draw(Game.largeFont.prepare(scoreText), Game.screenWidth / 2, Game.screenHeight / 6, 3);

			// draw trophy icon
			Painter.drawTexture(bestScoreIcon, Game.screenWidth, 0, 24);
			int iconX = Game.screenWidth - bestScoreIcon.getWidth();
			int iconY = bestScoreIcon.getHeight() / 2;

			// Once the live score beats the stored best, the best-score slot shows the live score
			// instead.
			if(ScoreCounter.points > CareerData.bestScore)
			{
				Game.font.draw(Game.font.prepare(ScoreCounter.pointsText), iconX, iconY, 10);
			} 
			else
			{
				Game.font.draw(bestScoreText, iconX, iconY, 10);
			}

			// draw counter icon
			Painter.drawTexture(powerupIcon, Game.screenWidth, bestScoreIcon.getWidth(), 24);
			iconX = Game.screenWidth - powerupIcon.getWidth();
			iconY = bestScoreIcon.getHeight() + powerupIcon.getHeight() / 2;
			Game.font.draw(Game.font.prepare(ScoreCounter.counterText), iconX, iconY, 10);
		}	
	}

	public final void sendEvent(int step)
	{
		// Unknown step codes are ignored. Steps 257 and 260 pick the touch or key variant of the
		// hint, and 258 and 260 start timers of 5 and 3 seconds. Step 259 finishes this screen in
		// favour of a TutorialMessageScreen.
		if (step == 200)
		{
			textBox.setText(Game.font.prepare(""));
		}
		else if (step == 257)
		{
			if (Game.touchEnabled)
			{
				textBox.setText(Game.texts.get(OptionsScreen.languageIndex, "TID_TUTORIAL_STICK"));
				return;
			}

			textBox.setText(Game.texts.get(OptionsScreen.languageIndex, "TID_TUTORIAL_STICK_JAVA"));
		}
		else if (step == 258)
		{
			textBox.setText(Game.texts.get(OptionsScreen.languageIndex, "TID_TUTORIAL_COMBO"));
			hintTimer = 5000;
		}
		else if (step == 259)
		{
			TutorialMessageScreen messageScreen = new TutorialMessageScreen(2);
			Scene.setNext(messageScreen);
			Scene.getNext().setParent(this);
			finished = true;
		}
		else if (step == 260)
		{
			if (Game.touchEnabled)
			{
				textBox.setText(Game.texts.get(OptionsScreen.languageIndex, "TID_TUTORIAL_JUMPPOWERUP"));
			}
			else
			{
				textBox.setText(Game.texts.get(OptionsScreen.languageIndex, "TID_TUTORIAL_JUMPPOWERUP_JAVA"));
			}

			hintTimer = 3000;
		}
	}
}
