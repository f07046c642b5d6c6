/*
 * Integer ids under which SoundManager stores and plays the gameplay sounds.
 */
package unnamed;

final class SoundId {

	static final int gameplayMusic = 0;
	static final int hitSound = 1;
	static final int bodyFallSound = 2;
}
