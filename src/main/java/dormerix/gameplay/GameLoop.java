/*
 * Engine callbacks for the gameplay session: init seeds the random source, load advances a
 * resource-loading sequence one step per call, and finish hands control to a TutorialScreen and
 * starts GameState. The per-frame tick and draw delegate to GameState. Pointer and key input drive
 * the shared GameState.level: pressing starts a charge or restarts, and releasing fires the
 * charge.
 */
package dormerix.gameplay;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.engine.Logger;
import dormerix.core.PointerEvent;
import dormerix.engine.Seeder;
import dormerix.ui.Scene;
import dormerix.platform.Callbacks;
import dormerix.graphics.ImageLoader;
import dormerix.menu.TutorialScreen;
import dormerix.system.ResourceLoader;

import java.io.DataInputStream;
import java.io.InputStream;

public final class GameLoop extends Callbacks
{
	private DataInputStream resourceStream = null;

	/**
	 * Step of the load sequence, from 0 through 4, and clear sets it back to 0.
	 */
	private int loadState = 0;

	public final int init()
	{
		AchievementPopup.load();
		Seeder.init();
		// The int cast happens before the modulo, so the seed lies between -999 and 999.
		Seeder.seed((int)System.currentTimeMillis() % 1000);
		return 1;
	}

	public final int clear()
	{
		ImageLoader.clear();
		resourceStream = null;
		loadState = 0;
		return 1;
	}

	public final int load(String resourceName)
	{
		try
		{
			// Each call performs one step and returns 1, so a caller repeats load until the step
			// reaches 4, after which calls change nothing. A missing resource still advances to
			// step 1 but returns 0.
			if (loadState == 0)
			{
				InputStream stream;

				if ((stream = ResourceLoader.openStream(resourceName)) == null)
				{
					stream = null;
				}

				if (stream == null)
				{
					loadState = 1;
					return 0;
				}

				resourceStream = new DataInputStream(stream);
				loadState = 1;
			}
			else if (loadState == 1)
			{
				loadState = 2;
			}
			else if (loadState == 2)
			{
				GameState.updateScale();
				loadState = 3;
			}
			else if (loadState == 3)
			{
				loadState = 4;
			}

			return 1;
		}
		catch (Exception e)
		{
			Logger.log(16, new StringBuffer().append("Engine ").append(resourceName).append(" loading error!!!").toString());
			return 0;
		}
	}

	public final int finish()
	{
		TutorialScreen screen = new TutorialScreen();
		Scene.setNext(screen);
		Game.beginGameplay();
		GameState.start();
		return 1;
	}

	public final void onTick(long elapsed)
	{
		GameState.update((int)elapsed);
	}

	public final void draw()
	{
		GameState.render();
	}

	public final void onPointer(PointerEvent event)
	{
		if (!GameState.running)
		{
			return;
		}

		try
		{
			if (event.action == 1)
			{
				Game.registerInput();

				// Phase 0 accepts a new charge only when none is active, and phase 3 restarts the
				// level.
				if (GameState.level.getPhase() == 0)
				{
					if (GameState.level.getCharge() > 0)
					{
						return;
					}

					GameState.level.startCharge(GameState.time);
				}
				else if (GameState.level.getPhase() == 3)
				{
					GameState.level.restart();
				}
			}
			else
			{
				if (event.action != 0)
				{
					return;
				}

				if (GameState.level.getPhase() != 0)
				{
					return;
				}

				if (GameState.level.getCharge() > 0)
				{
					// A non-zero tutorialState selects the boosted release.
					if (CareerData.tutorialState != 0)
					{
						GameState.level.releaseBoosted();
					}
					else
					{
						GameState.level.release();
					}
				}
			}

			return;
		}
		catch (Exception e)
		{
			Logger.log(8, "Warning: Exception when processing touch commands");
			e.printStackTrace();
		}
	}

	public final void onKey(Event event)
	{
		// Mirrors onPointer for key code 53, but without the running check, the input registration
		// or the exception guard.
		if (event.pressed)
		{
			if (event.keyCode == 53)
			{
				if (GameState.level.getPhase() == 0)
				{
					if (GameState.level.getCharge() <= 0)
					{
						GameState.level.startCharge(GameState.time);
						return;
					}
				}
				else if (GameState.level.getPhase() == 3)
				{
					GameState.level.restart();
					return;
				}
			}
		}
		else if (event.keyCode == 53)
		{
			if (GameState.level.getPhase() != 0)
			{
				return;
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

				return;
			}
		}
	}
}
