/*
 * Draws gameplay sprites and the laser from logical coordinates, multiplying every position by
 * GameState.scale. loadImages must run first so that the static textures used by the draw methods
 * are set.
 */
package dormerix.gameplay;

import dormerix.engine.Geometry;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Texture;
import dormerix.graphics.Painter;

public final class GameplayRenderer
{	
	private static Texture redTip;

	private static Texture[] laserFrames;

	public static void loadImages()
	{
		ImageLoader.load("/gameplay/black.png");
		redTip = ImageLoader.load("/gameplay/red.png");
		
		laserFrames = new Texture[3];
		laserFrames[0] = ImageLoader.load("/gameplay/laser_01.png");
		laserFrames[1] = ImageLoader.load("/gameplay/laser_02.png");
		laserFrames[2] = ImageLoader.load("/gameplay/laser_03.png");
		stickEnd = ImageLoader.load("/gameplay/endofstick.png");
		powerupIcon = ImageLoader.load("/gameplay/powerup_ico.png");
	}
	
	private static Texture stickEnd;
	
	private static Texture powerupIcon;
	
	public static float offsetX = 0;
	public static float offsetY = 0;

	/**
	 * Mode 0 draws with drawSprite anchored 32 left of and 64 above the point, while other modes
	 * use the atlas call and shift only x.
	 */
	public static void drawBlock(Texture texture, float x, float y, float u, float v)
	{
		if(GameState.level.getMode() == 0)
		{
			Painter.drawSprite(texture, (x - 32) * GameState.scale, (y - 64) * GameState.scale, 0, 0, 1, 1);
		}
		else
		{
			Painter.drawSpriteAtlas(texture, (x - 32) * GameState.scale, y * GameState.scale, 0, 0, 1, 1);
		}
	}
	
	public static void drawStick(float x, float y, float length, Texture texture)
	{
		// The stick is centred on x by subtracting half its length, and the red tip sits 8 units
		// left of x.
		Painter.drawSprite(texture, (x - length / 2) * GameState.scale, y * GameState.scale, 0, 0, 1, 1);
		Painter.drawSprite(redTip, (x - 8) * GameState.scale, y * GameState.scale, 0, 0, 1, 1);
	}
	
	public static void drawPowerupIcon(float x, float y)
	{
		Painter.drawSprite(powerupIcon, (x - 12) * GameState.scale, (y - 12) * GameState.scale, 0, 0, 1, 1);
	}
	
	public static void drawLaser(float x, float y, float length, float direction)
	{
		// Zero or negative lengths draw nothing.
		if (length <= 0)
		{
			return;
		}
		
		float x1 = x * GameState.scale;
		float y1 = y * GameState.scale;
		
		// the laser points up before being rotated by the given direction
		Geometry.inVector.x = 0;
		Geometry.inVector.y = -1;
		
		Geometry.rotate(Geometry.inVector, direction, Geometry.outVector);
		
		// Adding 0.5 before the int cast rounds non-negative pixel coordinates to the nearest
		// integer.
		Painter.drawLineDefault(1392920, (int)(x1 + 0.5F), (int)(y1 + 0.5F),
				(int)(((x + Geometry.outVector.x * length) * GameState.scale) + 0.5F), (int)(((y + Geometry.outVector.y * length) * GameState.scale) + 0.5F));
		
		Painter.drawSprite(stickEnd, (x - 3) * GameState.scale, (y - 3) * GameState.scale, 0, 0, 1, 1);
		
		// The second cap sits 2 units short of the tip: with start (100, 200), length 50 and
		// outVector (0, -1), it is centred at (100, 152) and drawn from (97, 149) before scaling.
		float x2 = x + Geometry.outVector.x * (length - 2);
		float y2 = y + Geometry.outVector.y * (length - 2);
		
		Painter.drawSprite(stickEnd, (x2 - 3) * GameState.scale, (y2 - 3) * GameState.scale, 0, 0, 1, 1);
	}
	
	public static void drawFloorSprite(Texture texture, float x, float y, float u, float v)
	{
		// The y argument is not used, and every floor sprite is drawn at logical height 338.
		Painter.drawSprite(texture, x * GameState.scale, 338 * GameState.scale, 0, 0, 1, 1);
	}
}
