package unnamed;

import com.renderedideas.game.Sound;
import com.renderedideas.game.SoundBank;

/**
 * The gameplay sounds. While sounds is null (sound off) play and pause do nothing.
 */
final class SoundManager {

	static SoundBank sounds;

	/**
	 * volume is the level the game asks for; the sounds play at the phone's own level.
	 */
	static void load(int id, int volume, String path, int loops) {
		// sounds must be set first; a null bank makes this throw NullPointerException.
		sounds.put(new Integer(id), new Sound(path, loops));
	}

	static void play(int id) {
		if (sounds != null) {
			((Sound) sounds.get(new Integer(id))).play();
		}
	}

	static void pause(int id) {
		if (sounds != null) {
			((Sound) sounds.get(new Integer(id))).pause();
		}
	}
}
