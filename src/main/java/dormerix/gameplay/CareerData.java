/*
 * Keeps the player's career as static state: progress with its stage thresholds, level records,
 * best score, score history, unlock flags, sound, tutorial and coin fields. resetCareer sets
 * defaults, and loadCareer resets and then reads the stored "UserCareer" record. saveCareer writes
 * the same fields back in the same order, so the read and write sequences must change together.
 * saveCareer does nothing until loadCareer has run.
 */
package dormerix.gameplay;

import dormerix.system.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData
{
	private static float maxProgress = 100.0F;

	/**
	 * With maxProgress 100 the casts truncate to {14, 42, 71, 100}, and the last entry is the
	 * full-progress mark.
	 */
	public static final int[] stageThresholds = new int[]
	{
		(int)(maxProgress / 7.0F),
		(int)(maxProgress * 3.0F / 7.0F),
		(int)(maxProgress * 5.0F / 7.0F),
		(int)(maxProgress * 7.0F / 7.0F)
	};

	public static float getProgressRatio()
	{
		// Divides by the last threshold and caps at 1, so progress 50 gives 0.5 and 130 gives 1.
		return Math.min((float)progress / stageThresholds[stageThresholds.length - 1], 1);
	}

	public static int indexOfExactThreshold()
	{
		// Returns the index whose threshold equals progress exactly, so 42 gives 1, while values
		// between thresholds give -1.
		for (int i = 0; i < stageThresholds.length; i++)
		{
			if (progress == stageThresholds[i])
			{
				return i;
			}
		}

		return -1;
	}

	public static int thresholdLevel()
	{
		// Returns the first stage whose threshold is not below progress: 50 passes 14 and 42 and
		// stops at 71, giving 2, while anything above 100 falls through to 4.
		for (int i = 0; i < stageThresholds.length; i++)
		{
			if (progress <= stageThresholds[i])
			{
				return i;
			}
		}

		return 4;
	}

	private static int totalPlays = 0;

	private static int[] levelRecords = new int[100];

	public static int progress = 0;

	public static int bestScore;

	private static int[] scoreHistory;

	private static boolean loaded = false;

	private static boolean soundOn = true;

	private static boolean[] unlocked = new boolean[3];

	private static int extraData;

	public static int tutorialState;

	private static boolean saved;

	public static int coins = 0;
	public static int tutorialStateCounter = 0;
	public static int unlockedCount = 0;

	public static void resetCareer()
	{
		totalPlays = 0;
		levelRecords = new int[100];
		
		for (int i = 0; i < 100; i++)
		{
			levelRecords[i] = 0;
		}
		
		progress = 0;
		bestScore = 0;
		scoreHistory = new int[10];
		
		for (int i = 0; i < 10; i++)
		{
			scoreHistory[i] = 0;
		}
		
		unlocked = new boolean[3];
		unlocked[0] = true;
		unlocked[1] = false;
		unlocked[2] = false;
		unlockedCount = 0;
		soundOn = true;
		extraData = 0;
		tutorialState = 0;
		coins = 0;
		tutorialStateCounter = 0;
	}

	public static void loadCareer()
	{
		// Defaults are set before reading, so a missing store, an empty stream or a read failure
		// all leave a full default career, and scoreHistory is allocated for the read loop below.
		resetCareer();
		loaded = true;
		
		RecordStore rs = RecordStore.openRead("UserCareer");
		
		if (rs == null)
		{
			return;
		}
		
		try
		{
			DataInputStream stream = rs.getInputStream();
			
			if (stream != null)
			{
				if (stream.available() > 0)
				{
					totalPlays = stream.readInt();
					levelRecords = new int[100];
					
					for (int i = 0; i < 100; i++)
					{
						levelRecords[i] = stream.readInt();
					}
					
					progress = stream.readInt();
					bestScore = stream.readInt();
					
					for (int i = 0; i < 10; i++)
					{
						scoreHistory[i] = stream.readInt();
					}
					
					soundOn = stream.readBoolean();
					extraData = stream.readInt();
					saved = stream.readBoolean();
					
					for (int i = 0; i < 3; i++)
					{
						unlocked[i] = stream.readBoolean();
					}
					
					unlockedCount = stream.readInt();
					tutorialState = stream.readInt();
					coins = stream.readInt();
					tutorialStateCounter = stream.readInt();
				}
			}
			
			rs.close();
		}
		catch (Exception e)
		{
			resetCareer();
		}
	}

	public static void saveCareer()
	{
		// Before any loadCareer call scoreHistory is still null, so the write loop below could not
		// run.
		if (!loaded)
		{
			return;
		}

		if (levelRecords == null)
		{
			return;
		}

		RecordStore rs = RecordStore.openWrite("UserCareer");

		if (rs == null)
		{
			return;
		}

		try
		{
			DataOutputStream stream = rs.getOutputStream();
			// The record is 4 + 400 + 4 + 4 + 40 + 1 + 4 + 1 + 3 + 16 = 477 bytes, read back field
			// by field by loadCareer.
			stream.writeInt(totalPlays);

			for (int i = 0; i < 100; i++)
			{
				stream.writeInt(levelRecords[i]);
			}

			stream.writeInt(progress);
			stream.writeInt(bestScore);

			for (int i = 0; i < 10; i++)
			{
				stream.writeInt(scoreHistory[i]);
			}

			stream.writeBoolean(soundOn);
			stream.writeInt(extraData);
			stream.writeBoolean(saved);

			for (int i = 0; i < 3; i++)
			{
				stream.writeBoolean(unlocked[i]);
			}

			stream.writeInt(unlockedCount);
			stream.writeInt(tutorialState);
			stream.writeInt(coins);
			stream.writeInt(tutorialStateCounter);
			rs.close();
		}
		catch (IOException ignored)
		{
			return;
		}
	}
}
