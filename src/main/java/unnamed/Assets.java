/*
 * Static holders for game images and button positions shared across screens. load reads the
 * game-over images, prepare reloads them if needed and computes where the buttons go, and release
 * drops the overlay tile and those positions. prepare must run after load or release and before
 * the game-over buttons are drawn or hit-tested, because it is the code here that sets their
 * positions.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.BitmapFrame;

public final class Assets {

	static BitmapFrame[] skatingAnim;
	static BitmapFrame[] fallAnim;
	static BitmapFrame[] pushAnim;

	static BitmapFrame[] kidAnim;
	static Bitmap[] dustbinImages;
	static Bitmap[] roadblockImages;
	static Bitmap[] streetlightImages;

	static Bitmap[] hydrantImages;
	static Bitmap[] grannyImages;
	static Bitmap[] manImages;
	static Bitmap skyImage;
	static Bitmap groundImage;

	static Bitmap pauseButton;
	static Bitmap pauseScreen;
	static Bitmap backgroundTile;
	static Bitmap pauseResumeButton;
	static Bitmap pauseRestartButton;
	static Bitmap pauseQuitButton;
	static Bitmap userInputButton;
	static Bitmap highScoresButton;
	static Bitmap postScoreButton;
	static Bitmap gameOverRestartButton;
	static Bitmap mainMenuButton;

	/**
	 * Of these positions, this class sets and clears only userInput, highScores, postScore,
	 * gameOverRestart and mainMenu.
	 */
	static Position pauseResumePos;
	static Position pauseRestartPos;
	static Position pauseQuitPos;
	static Position userInputPos;
	static Position highScoresPos;
	static Position postScorePos;
	static Position gameOverRestartPos;
	static Position mainMenuPos;

	/**
	 * The button bitmaps stay loaded; the cleared backgroundTile is enough to make prepare call
	 * load again.
	 */
	static void release() {
		backgroundTile = null;
		userInputPos = null;
		highScoresPos = null;
		postScorePos = null;
		gameOverRestartPos = null;
		mainMenuPos = null;
	}

	/**
	 * Loads the game-over overlay tile and its five buttons.
	 */
	static void load() {
		backgroundTile = new Bitmap("/Images/GUI/GameOverView/gameover_screen.png");
		userInputButton = new Bitmap("/Images/GUI/GameOverView/name_button.png");
		highScoresButton = new Bitmap("/Images/GUI/GameOverView/highscores_button.png");
		postScoreButton = new Bitmap("/Images/GUI/GameOverView/postscore_button.png");
		gameOverRestartButton = new Bitmap("/Images/GUI/GameOverView/restart_button.png");
		mainMenuButton = new Bitmap("/Images/GUI/GameOverView/mainmenu_button.png");
	}

	/**
	 * Loads the game-over images again where release or GameStats.dispose dropped them, and places
	 * the buttons below the score line: post score, high scores and name in one row, main menu
	 * under post score and restart under high scores.
	 */
	static void prepare() {
		if (backgroundTile == null || mainMenuButton == null) {
			load();
		}
		// On a 320-pixel-high screen the first row is at 176. A 40-pixel high-scores button then
		// puts the second row at 176 + 40 + 16 = 232.
		int firstRowY = 55 * GameEngine.screenHeight / 100;
		int secondRowY = firstRowY + highScoresButton.getHeight() + 5 * GameEngine.screenHeight / 100;
		// Buttons are centred on the fifths of the width: on a 240-pixel screen the centres are
		// 48, 120 and 192, so a 60-pixel post-score button starts at x 18.
		postScorePos = new Position(GameEngine.screenWidth / 5 - postScoreButton.getWidth() / 2, firstRowY);
		highScoresPos = new Position(GameEngine.screenWidth / 2 - highScoresButton.getWidth() / 2, firstRowY);
		userInputPos = new Position(4 * GameEngine.screenWidth / 5 - userInputButton.getWidth() / 2, firstRowY);
		mainMenuPos = new Position(GameEngine.screenWidth / 5 - mainMenuButton.getWidth() / 2, secondRowY);
		gameOverRestartPos = new Position(GameEngine.screenWidth / 2 - gameOverRestartButton.getWidth() / 2,
				secondRowY);
	}
}
