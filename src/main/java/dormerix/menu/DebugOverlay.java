/*
 * Turns '*'/digits/'#' key presses into three-digit debug codes and keeps the two display flags
 * that drawDebugOverlay reads on each draw. '*' clears the input, digits fill hundreds, tens and
 * units in order, and '#' runs the code. Typing '2','0','5','#' gives 205, which selects level 5.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.graphics.Painter;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.LevelSelector;

public final class DebugOverlay
{
	/**
	 * Code being typed, always built from at most three digits; '#' reads it but does not clear
	 * it.
	 */
	private static int debugInput;
	private static int digitCount = 0;
	private static boolean showFps = false;
	private static boolean showMemory = false;

	public static void handleDebugKey(int keyCode)
	{
		switch (keyCode)
		{
		case 42: // '*'
			debugInput = 0;
			digitCount = 0;
			break;
		case 35: // '#'
			// Codes 101, 103 and 104 are accepted but do nothing, as do codes not matched below.
			switch (debugInput)
			{					
			case 100:
				CareerData.progress += 500;
				break;

			case 101:
			case 103:
			case 104:
				break;

			default:
				if ((debugInput >= 200) && (debugInput <= 225))
				{
					LevelSelector.selectLevel(debugInput - 200);
				}
				else if (debugInput == 998)
				{
					showMemory = !showMemory;
				}
				else if (debugInput == 999)
				{
					showFps = !showFps;
				}
				break;
			}

			break;

		case 48: // '0'
		case 49: // '1'
		case 50: // '2'
		case 51: // '3'
		case 52: // '4'
		case 53: // '5'
		case 54: // '6'
		case 55: // '7'
		case 56: // '8'
		case 57: // '9'
			int i = keyCode - 48;

			// A fourth digit starts a new code instead of overflowing past 999.
			if (digitCount == 3)
			{
				debugInput = 0;
				digitCount = 0;
			}

			if (digitCount == 0)
			{
				debugInput += i * 100;
			}

			if (digitCount == 1)
			{
				debugInput += i * 10;
			}

			if (digitCount == 2)
			{
				debugInput += i;
			}

			digitCount += 1;
			break;
		}
	}

	public static void drawDebugOverlay()
	{
		int i;

		if (showFps)
		{
			Painter.setColor(16740464);
			String str = new StringBuffer().append("FPS: ").append(Game.fps).toString();
			Text.draw(Game.font.prepare(str), 0, Game.screenHeight, 36, 0);
		}

		if (showMemory)
		{
			// Fraction of the heap that is free, from kilobyte counts; 256 KB free of 1024 KB
			// gives 0.25.
			float f = (float)(Runtime.getRuntime().freeMemory() / 1024L) / (Runtime.getRuntime().totalMemory() / 1024L);
			// Width of the used part of the bar: on a 240-pixel screen with f = 0.25 this is 180,
			// drawn over the full-width 8-pixel background bar.
			i = (int)(Game.screenWidth * (1.0F - f));
			Painter.setColor(4255808);
			Painter.fillRect(0, 0, Game.screenWidth, 8);
			Painter.setColor(16728128);
			Painter.fillRect(0, 0, i, 8);
		}
	}
}
