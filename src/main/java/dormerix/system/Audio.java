package dormerix.system;

import dormerix.engine.Logger;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** The music: one MIDI track at a time, looped; a volume of 0 keeps it silent. */
public final class Audio {
	public static final int defaultVolume = 80;
	public static int volume = defaultVolume;
	private Player player;
	private String track;

	/** Stops the music and forgets its track. */
	public void init() {
		stop();
		track = null;
	}

	public void playTrack(String name) {
		stop();
		track = name;
		resume();
	}

	public void pause() {
		try {
			if (player != null)
				player.stop();
		} catch (Exception e) {
			Logger.log(8, "Music could not be paused");
		}
	}

	/** Goes on with the track where it was paused, or starts it. */
	public void resume() {
		if (volume == 0 || track == null)
			return;
		try {
			if (player == null) {
				player = Manager.createPlayer(ResourceLoader.openStream(track), "audio/midi");
				player.setLoopCount(-1);
			}
			player.start();
		} catch (Exception e) {
			Logger.log(8, "Music " + track + " could not be played");
			player = null;
		}
	}

	public void stop() {
		if (player != null)
			player.close();
		player = null;
	}

	/** The track that plays, or null in silence. */
	public String playing() {
		return player != null && player.getState() == Player.STARTED ? track : null;
	}
}
