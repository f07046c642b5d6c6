/*
 * Drives one run of a side-scrolling obstacle game through four values of the inherited state
 * field: loading (204), play (200), pause (202) and game over (201). On its second tick in state
 * 204, update() loads every asset. In play it counts ticks to spawn obstacles at the right edge
 * and to raise the scroll speed, and it passes each tick to the Level built during loading.
 * paint() draws whatever the current state needs, and key and pointer input pick a lane change,
 * the pause menu or a game-over button. scrollOffset, score and the spawn rows are static, so they
 * outlive the instance until dispose() resets them.
 */
package unnamed;

import com.renderedideas.game.AnimationLoader;
import com.renderedideas.game.Bitmap;
import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Browser;
import com.renderedideas.game.Sound;
import com.renderedideas.game.SoundBank;
import com.renderedideas.game.Storage;
import com.renderedideas.game.Utility;

import javax.microedition.lcdui.Graphics;

/**
 * Runs one play session: loads its assets, spawns obstacles at a rising rate, scrolls faster over
 * time, and handles the pause and game-over menus. dispose() releases it all.
 */
public final class GameStats extends Screen {

	private Level obstacleManager;
	private GameEngine game;
	/**
	 * Speed added at each speed-up; on a 240-pixel-wide screen it is 0.6 pixels.
	 */
	private float scrollStep = GameEngine.screenWidth / 400f;
	/**
	 * spawnTimer counts ticks up to spawnInterval; minSpawnInterval is the floor that
	 * spawnInterval shrinks to.
	 */
	private int spawnTimer, spawnInterval, minSpawnInterval = 20;
	/**
	 * scrollTimer counts ticks up to scrollInterval, which controls how often the speed rises.
	 */
	private int scrollTimer, scrollInterval;
	private float crashTimer = 0.2f;
	private Bitmap helpImage;
	/* helpScreen Variables */
	private int helpX;
	private int helpY;
	private int helpWidth;
	private int helpHeight;
	private int innerX;
	private int innerY;
	/**
	 * Width in pixels of the green loading bar, from 0 up to innerWidth.
	 */
	private int loadProgress;
	private int innerHeight;
	private int innerWidth;
	/**
	 * Right edge and top of the score text; paint() subtracts the text width from x so the score
	 * ends flush with the screen edge.
	 */
	private Position scoreAnchor;
	private ArrayUtil groundLayer;
	private ArrayUtil skyLayer;
	/**
	 * Pixels per tick passed to the ground layer; the sky is given a tenth of it.
	 */
	public static float scrollOffset;
	/**
	 * Y of the two spawn rows; upper is 59% and lower 68% of screen height, so the lower row sits
	 * further down the screen.
	 */
	public static int spawnYLower, spawnYUpper;
	static int score;
	/**
	 * Set once loading finishes; the loading screen then shows the continue prompt, and input
	 * starts the run.
	 */
	private boolean readyToContinue;
	
	
	 public GameStats(GameEngine game) {
		this.game = game;

		// Menu music is closed for the length of gameplay and must be present on entry;
		// dispose() creates it again.
		game.menuMusic.stop();
		game.menuMusic.close();
		game.menuMusic = null;

		// Identifier of this screen, in the same numbering used by setView(400) and setView(404)
		// below.
		screenId = 401;

		helpImage = new Bitmap("/Images/GUI/HelpView/help_screen.png");

		// The loading bar frame covers 20% to 80% of the width at 86% of the height. On a 240x320
		// screen that is x 48, y 275, width 144, height 9.
		helpX = (20 * GameEngine.screenWidth) / 100;
		helpY = (86 * GameEngine.screenHeight) / 100;
		helpHeight = (3 * GameEngine.screenHeight) / 100;
		helpWidth = ((80 * GameEngine.screenWidth) / 100) - helpX;

		// The inner bar is inset by 1% of the screen on each side; on 240x320 it starts at 50,278
		// and is at most 140 by 3 pixels.
		innerX = helpX + (1 * GameEngine.screenWidth) / 100;
		innerY = helpY + (1 * GameEngine.screenHeight) / 100;
		loadProgress = 0;
		innerWidth = helpWidth - (2 * GameEngine.screenWidth) / 100;
		innerHeight = helpHeight - (2 * GameEngine.screenHeight) / 100;

		// 204: loading screen, 200: running, 201: game over, 202: paused
		state = 204;
	}

	public final void update() {
		// The first tick in state 204 only raises the transition flag and returns. All the loading
		// below runs on the next tick, inside one call, and the flag is lowered at its end.
		if (state == 204 && !readyToContinue) {
			if (!GameEngine.isTransitioning) {
				GameEngine.isTransitioning = true;
			} else {

				/* Player */
				loadProgress = (10 * innerWidth) / 100;

				Assets.skatingAnim = AnimationLoader.load("/Images/Game_Objects/Player/skating/skating");
				Assets.fallAnim = AnimationLoader.load("/Images/Game_Objects/Player/fall/boy_fall/boy_fall");
				Assets.pushAnim = AnimationLoader.load("/Images/Game_Objects/Player/push/push");
				Assets.dustbinImages = new Bitmap[1];
				Assets.roadblockImages = new Bitmap[1];
				Assets.streetlightImages = new Bitmap[1];
				Assets.hydrantImages = new Bitmap[1];
				Assets.manImages = new Bitmap[1];
				Assets.grannyImages = new Bitmap[1];
				// Environment

				Assets.dustbinImages[0] = new Bitmap("/Images/Game_Objects/Obstacles/dustbin.png");
				Assets.roadblockImages[0] = new Bitmap("/Images/Game_Objects/Obstacles/roadblock.png");
				Assets.streetlightImages[0] = new Bitmap("/Images/Game_Objects/Obstacles/streetlight.png");
				Assets.hydrantImages[0] = new Bitmap("/Images/Game_Objects/Obstacles/waterhydrant.png");
				Assets.manImages[0] = new Bitmap("/Images/Game_Objects/Obstacles/man.png");
				Assets.grannyImages[0] = new Bitmap("/Images/Game_Objects/Obstacles/granny.png");
				Assets.kidAnim = AnimationLoader.load("/Images/Game_Objects/Obstacles/kid/kid");

				/* Background Assets */

				Assets.skyImage = new Bitmap("/Images/Background/sky.png");
				Assets.groundImage = new Bitmap("/Images/Background/ground.png");

				// GUI

				Assets.pauseButton = new Bitmap("/Images/GUI/GamePlayView/pause_button.png");
				Assets.pauseScreen = new Bitmap("/Images/GUI/GamePlayView/pause_screen.png");
				Assets.pauseResumeButton = new Bitmap("/Images/GUI/GamePlayView/resume_button.png");
				Assets.pauseRestartButton = new Bitmap("/Images/GUI/GamePlayView/restart_button.png");
				Assets.pauseQuitButton = new Bitmap("/Images/GUI/GamePlayView/quit_pausescreen_button.png");

				// Vertical gap between the stacked pause-menu buttons, 5% of screen height.
				int blankHeight = (5 * GameEngine.screenHeight) / 100;

				Assets.pauseResumePos = new Position();
				// The three pause buttons share x at 30% of the width. Each one below starts after
				// the height of the button above plus the gap, so these positions depend on the
				// images loaded just before.
				Assets.pauseResumePos.x = (30 * GameEngine.screenWidth) / 100;
				Assets.pauseResumePos.y = (15 * GameEngine.screenHeight) / 100;

				Assets.pauseRestartPos = new Position();
				Assets.pauseRestartPos.x = (30 * GameEngine.screenWidth) / 100;
				Assets.pauseRestartPos.y = Assets.pauseResumePos.y
						+ Assets.pauseResumeButton.getHeight() + blankHeight;

				Assets.pauseQuitPos = new Position();
				Assets.pauseQuitPos.x = (30 * GameEngine.screenWidth) / 100;
				Assets.pauseQuitPos.y = Assets.pauseRestartPos.y + Assets.pauseRestartButton.getHeight()
						+ blankHeight;

				/* Game Play Station */
				loadProgress = (30 * innerWidth) / 100;

				scoreAnchor = new Position();
				// The score's right edge sits on the screen's right edge.
				scoreAnchor.x = GameEngine.screenWidth;
				scoreAnchor.y = (5 * GameEngine.screenHeight) / 100;

				/* Game Play Environment */
				loadProgress = (40 * innerWidth) / 100;

				spawnYUpper = (59 * GameEngine.screenHeight) / 100;
				spawnYLower = (68 * GameEngine.screenHeight) / 100;

				loadProgress = (50 * innerWidth) / 100;

				// The ground strip is anchored so that its bottom meets the bottom of the screen;
				// the sky starts at the top-left corner.
				groundLayer = new ArrayUtil(Assets.groundImage, 0, GameEngine.screenHeight
						- Assets.groundImage.getHeight());
				skyLayer = new ArrayUtil(Assets.skyImage, 0, 0);

				loadProgress = (65 * innerWidth) / 100;

				// Level is given this screen and is created after the images and spawn rows above
				// have been set.
				obstacleManager = new Level(this);

				// Sounds
				loadProgress = (80 * innerWidth) / 100;
				// Sounds load only when sound is on. dispose() closes them only under the same condition
				// and only when the bank exists.
				if (GameEngine.soundEnabled) {
					SoundManager.sounds = new SoundBank();
					SoundManager.load(SoundId.gameplayMusic, 100, "/Audio/Gameplay/gameplay", -1);
					SoundManager.load(SoundId.hitSound, 100, "/Audio/Gameplay/hit.wav", 1);
					SoundManager.load(SoundId.bodyFallSound, 100, "/Audio/Gameplay/body_fall.wav", 1);
				}

				// Starting pace: one spawn per 100 ticks and one speed-up per 300 ticks.
				// restartRun() sets the same values again.
				spawnTimer = 0;
				spawnInterval = 100;

				scrollTimer = 0;
				scrollInterval = 300;
				minSpawnInterval = 20;

				loadProgress = (90 * innerWidth) / 100;

				// Starting speed is 4% of the width in whole pixels; 240 pixels gives 960 / 100 =
				// 9.
				scrollOffset = (4 * GameEngine.screenWidth) / 100;

				loadProgress = (100 * innerWidth) / 100;
				// Clears the keyboard selection, so the first key press in a menu only moves the
				// selector onto its default button.
				GameEngine.selectorPosition.x = 0;
				GameEngine.selectorPosition.y = 0;

				GameEngine.isTransitioning = false;
				readyToContinue = true;
			}
		} else if (state == 200) {
			// Spawning runs on a fixed tick count, not on time.
			spawnTimer++;

			if (spawnTimer >= spawnInterval) {
				spawnTimer = 0;

				
				// No obstacle spawns while the player is in animation sequence 1, but the timer still
				// resets and the interval still shrinks.
				if (obstacleManager.player.animation.sequenceIndex != 1) {
					// The fourteen cases pair seven obstacle classes with the two rows. The upper
					// row always passes 501 and the lower row 500, and every obstacle starts at
					// the right screen edge.
					switch (Utility.randomInt(14)) {
					case 0:
						Level.entities.addElement(new AnimatedEntityA(obstacleManager, GameEngine.screenWidth,
								spawnYUpper, 501));
						break;
					case 1:
						Level.entities.addElement(new AnimatedEntityA(obstacleManager, GameEngine.screenWidth,
								spawnYLower, 500));
						break;
					case 2:
						Level.entities.addElement(new ScaledAnimatedEntity(obstacleManager, GameEngine.screenWidth,
								spawnYUpper, 501));
						break;
					case 3:
						Level.entities.addElement(new ScaledAnimatedEntity(obstacleManager, GameEngine.screenWidth,
								spawnYLower, 500));
						break;
					case 4:
						Level.entities.addElement(new Streetlight(obstacleManager, GameEngine.screenWidth, spawnYUpper,
								501));
						break;
					case 5:
						Level.entities.addElement(new Streetlight(obstacleManager, GameEngine.screenWidth, spawnYLower,
								500));
						break;
					case 6:
						Level.entities.addElement(new AnimatedEntityB(obstacleManager, GameEngine.screenWidth,
								spawnYUpper, 501));
						break;
					case 7:
						Level.entities.addElement(new AnimatedEntityB(obstacleManager, GameEngine.screenWidth,
								spawnYLower, 500));
						break;
					case 8:
						Level.entities.addElement(new AnimatedEntityD(obstacleManager, GameEngine.screenWidth,
								spawnYUpper, 501));
						break;
					case 9:
						Level.entities.addElement(new AnimatedEntityD(obstacleManager, GameEngine.screenWidth,
								spawnYLower, 500));
						break;
					case 10:
						Level.entities.addElement(new Obstacle(obstacleManager, GameEngine.screenWidth, spawnYUpper,
								501));
						break;
					case 11:
						Level.entities.addElement(new Obstacle(obstacleManager, GameEngine.screenWidth, spawnYLower,
								500));
						break;
					case 12:
						Level.entities.addElement(new AnimatedEntityE(obstacleManager, GameEngine.screenWidth,
								spawnYUpper, 501));
						break;
					case 13:
						Level.entities.addElement(new AnimatedEntityE(obstacleManager, GameEngine.screenWidth,
								spawnYLower, 500));
						break;
					}
				}

				// The interval drops by 4 after each spawn: spawns come at ticks 100, 196, 288 and
				// so on. After 20 spawns, about 1240 ticks, it reaches 20 and stays there.
				if (spawnInterval > minSpawnInterval) {
					spawnInterval -= 4;
				} else {
					spawnInterval = minSpawnInterval;
				}
			}

			scrollTimer++;

			if (scrollTimer >= scrollInterval) {
				scrollTimer = 0;

				// Each speed-up switches the player to animation 2 unless the player is in crash
				// sequence 1.
				if (obstacleManager.player.animation.sequenceIndex != 1) {
					obstacleManager.player.animation.setAnimation(2, false, 2);
				}

				// Speed-ups repeat every 300, 290 ... 200 ticks and then every 200. Each adds
				// scrollStep; at 240 pixels wide, ten speed-ups take the speed from 9 to 15.
				scrollOffset = scrollOffset + scrollStep;

				if (scrollInterval > 200) {
					scrollInterval -= 10;
				} else {
					scrollInterval = 200;
				}
			}

			groundLayer.scroll((int) scrollOffset);
			// The sky moves at a tenth of the ground speed, truncated. Outside a crash it is held
			// at no less than 1, so an offset of 9 gives 0 and is raised to 1. During a crash it
			// may fall to 0 and stop.
			skyLayer.scroll((obstacleManager.player.animation.sequenceIndex == 1) ? ((int) (scrollOffset / 10))
					: (((int) (scrollOffset / 10)) != 0) ? ((int) (scrollOffset / 10)) : (1));

			// After a crash (animation sequence 1), crashTimer grows by 0.05 per tick from 0.2. About
			// 16 ticks pass at unchanged speed before scrollOffset starts dropping by scrollStep
			// per tick.
			if (obstacleManager.player.animation.sequenceIndex == 1) {
				crashTimer += 0.05f;

				// From frame 4 of the crash animation on, the scene stops scrolling.
				if (obstacleManager.player.animation.frameIndex >= 4) {
					scrollOffset = 0;
				} else if (crashTimer >= 1) {
					if (scrollOffset > 1) {
						scrollOffset = scrollOffset - scrollStep;
					} else {
						// Once the speed is down to 1 or less, the timer restarts from 0.2. The
						// offset then stays at that value until animation frame 4 sets it to 0.
						crashTimer = 0.2f;
					}
				} else {
					obstacleManager.update();
					return;
				}
			}

			// The Level is updated once per play tick on every path through this branch.
			obstacleManager.update();
		} else if (state == 201) {
			// The frame is forced to 7 on every tick of game over. The top score is saved only
			// when beaten, as a decimal string under "topScore".
			obstacleManager.player.animation.frameIndex = 7;

			if (score > GameEngine.topScore) {
				GameEngine.topScore = score;
				Storage.set("topScore", GameEngine.topScore + "");
			}
		}
	}

	public final void paint(Graphics g) {
		if (state == 204) {
			// Draws the help image centered on the screen.
			Bitmap.draw(g, helpImage,
					(GameEngine.screenWidth / 2) - (helpImage.getWidth() / 2),
					(GameEngine.screenHeight / 2) - (helpImage.getHeight() / 2));

			if (!readyToContinue) {
				// White frame first, then the green fill, whose width grows with loadProgress.
				Bitmap.fillRect(g, helpX, helpY, helpWidth, helpHeight, 255, 255, 255);
				Bitmap.fillRect(g, innerX, innerY, loadProgress, innerHeight, 76, 153, 0);
			} else {
				String text;
				if (!GameMIDlet.instance.isTouchSupported()) {
					text = "Press to continue";
				} else {
					text = "Touch to continue";
				}
				int textX = (GameEngine.screenWidth / 2)
						- (GameEngine.fontWhite.getStringWidth(text) / 2);

				// The prompt's text is centered vertically on the top of the inner bar, where the
				// loading bar was drawn.
				int textY = innerY - (GameEngine.fontWhite.lineHeight / 2);

				GameEngine.fontWhite.drawString(text, g, textX, textY);
			}

		} else if (state == 200) {
			skyLayer.draw(g);
			groundLayer.draw(g);

			// The pause button is drawn top-left on touch devices and bottom-right otherwise.
			if (GameMIDlet.instance.isTouchSupported()) {
				Bitmap.draw(g, Assets.pauseButton, 0, 0);
			} else {
				Bitmap.draw(g, Assets.pauseButton,
						GameEngine.screenWidth - Assets.pauseButton.getWidth(),
						GameEngine.screenHeight - Assets.pauseButton.getHeight());
			}
			// Right-aligned against scoreAnchor.x by subtracting the text width.
			GameEngine.fontBold.drawString(String.valueOf(score), g, scoreAnchor.x
					- GameEngine.fontBold.getStringWidth(String.valueOf(score)), scoreAnchor.y);

			Level.renderAll(g);

		} else if (state == 201) {
			skyLayer.draw(g);
			groundLayer.draw(g);

			Level.renderAll(g);

			// Tiles the overlay across the whole screen over the frozen scene. With a 100-pixel
			// tile on a 240-pixel screen, tiles start at x 0, 100 and 200, and the last one runs
			// past the edge.
			for (int j = 0; j < GameEngine.screenWidth; j += Assets.backgroundTile.getWidth()) {
				for (int p = 0; p < GameEngine.screenHeight; p += Assets.backgroundTile.getHeight()) {
					Bitmap.draw(g, Assets.backgroundTile, j, p);
				}
			}

			// The user name is centered at 25% of the screen height and the score at 44%.
			int userNameX = (GameEngine.screenWidth / 2)
					- (GameEngine.fontWhite.getStringWidth(GameEngine.userName) / 2);

			int userNameY = ((25 * GameEngine.screenHeight) / 100)
					- (GameEngine.fontWhite.lineHeight / 2);

			int scoreX = (GameEngine.screenWidth / 2)
					- (GameEngine.fontWhite.getStringWidth(String.valueOf(score)) / 2);

			int scoreY = ((44 * GameEngine.screenHeight) / 100)
					- (GameEngine.fontWhite.lineHeight / 2);

			// The game-over button images and positions are read from Assets but are not loaded in
			// this class.
			Bitmap.draw(g, Assets.userInputButton, Assets.userInputPos.x,
					Assets.userInputPos.y);
			Bitmap.draw(g, Assets.highScoresButton, Assets.highScoresPos.x,
					Assets.highScoresPos.y);
			Bitmap.draw(g, Assets.postScoreButton, Assets.postScorePos.x,
					Assets.postScorePos.y);

			Bitmap.draw(g, Assets.gameOverRestartButton, Assets.gameOverRestartPos.x,
					Assets.gameOverRestartPos.y);
			Bitmap.draw(g, Assets.mainMenuButton, Assets.mainMenuPos.x,
					Assets.mainMenuPos.y);

			GameEngine.fontWhite.drawString(GameEngine.userName, g, userNameX, userNameY);
			GameEngine.fontWhite.drawString(String.valueOf(score), g, scoreX, scoreY);

		} else if (state == 202) {
			skyLayer.draw(g);
			groundLayer.draw(g);

			GameEngine.fontBold.drawString(String.valueOf(score), g, scoreAnchor.x
					- GameEngine.fontBold.getStringWidth(String.valueOf(score)), scoreAnchor.y);

			GameEngine.fontBold.drawString(score + "", g, scoreAnchor.x
					- GameEngine.fontBold.getStringWidth(score + ""), scoreAnchor.y);

			Level.renderAll(g);

			// Tiled the same way as the game-over overlay, so the frozen scene shows beneath the
			// pause buttons.
			for (int j = 0; j < GameEngine.screenWidth; j += Assets.pauseScreen.getWidth()) {
				for (int p = 0; p < GameEngine.screenHeight; p += Assets.pauseScreen.getHeight()) {
					Bitmap.draw(g, Assets.pauseScreen, j, p);
				}
			}

			Bitmap.draw(g, Assets.pauseResumeButton, Assets.pauseResumePos.x,
					Assets.pauseResumePos.y);
			Bitmap.draw(g, Assets.pauseRestartButton, Assets.pauseRestartPos.x,
					Assets.pauseRestartPos.y);
			Bitmap.draw(g, Assets.pauseQuitButton, Assets.pauseQuitPos.x,
					Assets.pauseQuitPos.y);
		}
	}

	public final void pointerReleased() {
	}

	// 103 activates the selected button, 114-117 move the selection
	public final void keyPressed(int key) {
		// Key presses are handled only on devices without touch; touch devices use pointerPressed.
		if (!GameMIDlet.instance.isTouchSupported()) {

			if (state == 200) {
				// In play, key 102 opens pause and any other key changes lane.
				if (key == 102) {
					openPauseMenu();
				} else {
					obstacleManager.player.changeLane();
				}

			} else if (state == 204) {
				if (readyToContinue) {
					startRun();
				}
			} else if (state == 202) {
				
				// The three pause buttons form a loop. 114 and 116 step one way (resume to quit to
				// restart) and 115 and 117 step the other way, each wrapping around.
				if (GameEngine.selectorPosition == Assets.pauseResumePos) {
					switch (key) {
					case 103:
						resumeRun();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.pauseQuitPos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.pauseRestartPos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.pauseQuitPos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.pauseRestartPos;
						break;
					}
				} else if (GameEngine.selectorPosition == Assets.pauseRestartPos) {
					switch (key) {
					case 103:
						restartRun();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.pauseResumePos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.pauseQuitPos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.pauseResumePos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.pauseQuitPos;
						break;
					}
				} else if (GameEngine.selectorPosition == Assets.pauseQuitPos) {
					switch (key) {
					case 103:
						quitToMenu();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.pauseRestartPos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.pauseResumePos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.pauseRestartPos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.pauseResumePos;
						break;
					}
				} else {
					// A selector outside this menu, such as the cleared one at 0,0, snaps to
					// Resume without acting.
					GameEngine.selectorPosition = Assets.pauseResumePos;
				}

			} else if (state == 201) {

				// The game-over buttons are linked one by one and not as a single loop. For
				// example, from the name button both 114 and 115 lead to Restart.
				if (GameEngine.selectorPosition == Assets.highScoresPos) {
					switch (key) {
					case 103:
						showHighScores();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.userInputPos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.gameOverRestartPos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.postScorePos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.userInputPos;
						break;
					}
				} else if (GameEngine.selectorPosition == Assets.userInputPos) {
					switch (key) {
					case 103:
						enterName();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.gameOverRestartPos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.gameOverRestartPos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.highScoresPos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.postScorePos;
						break;
					}
				} else if (GameEngine.selectorPosition == Assets.postScorePos) {
					switch (key) {
					case 103:
						postScore();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.userInputPos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.mainMenuPos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.userInputPos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.highScoresPos;
						break;
					}
				} else if (GameEngine.selectorPosition == Assets.gameOverRestartPos) {
					switch (key) {
					case 103:
						restartRun();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.highScoresPos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.highScoresPos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.mainMenuPos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.mainMenuPos;
						break;
					}
				} else if (GameEngine.selectorPosition == Assets.mainMenuPos) {
					switch (key) {
					case 103:
						quitToMenu();
						break;
					case 114:
						GameEngine.selectorPosition = Assets.postScorePos;
						break;
					case 115:
						GameEngine.selectorPosition = Assets.postScorePos;
						break;
					case 116:
						GameEngine.selectorPosition = Assets.gameOverRestartPos;
						break;
					case 117:
						GameEngine.selectorPosition = Assets.gameOverRestartPos;
						break;
					}
				} else {
					// Any selector that is not on a game-over button snaps to High Scores first.
					GameEngine.selectorPosition = Assets.highScoresPos;
				}
			}

		}

	}

	public final void pointerPressed(int x, int y) {
		if (state == 200) {
			// The pause tap area runs from the top-left corner to twice the button's width and
			// height. A tap anywhere else changes lane.
			if (x > 0 && y > 0 && x < Assets.pauseButton.getWidth() << 1
					&& y < Assets.pauseButton.getHeight() << 1) {
				openPauseMenu();
			} else {
				obstacleManager.player.changeLane();
			}
		} else if (state == 204) {
			if (readyToContinue) {
				startRun();
			}
		} else if (state == 201) {
			// Hit tests use strict bounds, so taps on a button's edge pixels miss. Buttons are
			// checked in order, and the first match wins.
			if (x > Assets.highScoresPos.x && y > Assets.highScoresPos.y
					&& x < Assets.highScoresPos.x + Assets.highScoresButton.getWidth()
					&& y < Assets.highScoresPos.y + Assets.highScoresButton.getHeight()) {
				showHighScores();
			} else if (x > Assets.postScorePos.x && y > Assets.postScorePos.y
					&& x < Assets.postScorePos.x + Assets.postScoreButton.getWidth()
					&& y < Assets.postScorePos.y + Assets.postScoreButton.getHeight()) {
				postScore();
			} else if (x > Assets.userInputPos.x && y > Assets.userInputPos.y
					&& x < Assets.userInputPos.x + Assets.userInputButton.getWidth()
					&& y < Assets.userInputPos.y + Assets.userInputButton.getHeight()) {
				enterName();
			} else if (x > Assets.gameOverRestartPos.x && y > Assets.gameOverRestartPos.y
					&& x < Assets.gameOverRestartPos.x + Assets.gameOverRestartButton.getWidth()
					&& y < Assets.gameOverRestartPos.y + Assets.gameOverRestartButton.getHeight()) {
				restartRun();
			} else if (x > Assets.mainMenuPos.x && y > Assets.mainMenuPos.y
					&& x < Assets.mainMenuPos.x + Assets.mainMenuButton.getWidth()
					&& y < Assets.mainMenuPos.y + Assets.mainMenuButton.getHeight()) {
				quitToMenu();
			}
		} else if (state == 202) {
			if (x > Assets.pauseResumePos.x && y > Assets.pauseResumePos.y
					&& x < Assets.pauseResumePos.x + Assets.pauseResumeButton.getWidth()
					&& y < Assets.pauseResumePos.y + Assets.pauseResumeButton.getHeight()) {
				resumeRun();
			} else if (x > Assets.pauseRestartPos.x && y > Assets.pauseRestartPos.y
					&& x < Assets.pauseRestartPos.x + Assets.pauseRestartButton.getWidth()
					&& y < Assets.pauseRestartPos.y + Assets.pauseRestartButton.getHeight()) {
				restartRun();
			} else if (x > Assets.pauseQuitPos.x && y > Assets.pauseQuitPos.y
					&& x < Assets.pauseQuitPos.x + Assets.pauseQuitButton.getWidth()
					&& y < Assets.pauseQuitPos.y + Assets.pauseQuitButton.getHeight()) {
				quitToMenu();
			}
		}
	}

	public final void pointerDragged(int x, int y) {
	}

	/**
	 * Platform pause: music is paused, and play moves to the pause menu.
	 */
	public final void pause() {
		pauseRun();
	}

	/**
	 * Music restarts here only in the game-over state. Paused play stays silent until resumeRun().
	 */
	public final void resume() {
		if (state == 201) {
			SoundManager.play(SoundId.gameplayMusic);
		}
	}

	public final void dispose() {

		// GAMEPLAY VARIABLES
		Level.entities = null;
		obstacleManager = null;
		groundLayer = null;
		skyLayer = null;

		// These statics would otherwise carry over into the next run.
		score = 0;
		scrollOffset = 0;
		spawnYLower = 0;
		spawnYUpper = 0;

		// UI VARIABLES
		helpImage = null;
		scoreAnchor = null;

		// ASSETS

		Assets.release();

		Assets.skatingAnim = null;
		Assets.fallAnim = null;
		Assets.pushAnim = null;
		Assets.kidAnim = null;
		Assets.manImages = null;
		Assets.dustbinImages = null;
		Assets.roadblockImages = null;
		Assets.streetlightImages = null;
		Assets.hydrantImages = null;
		Assets.grannyImages = null;
		Assets.skyImage = null;
		Assets.groundImage = null;

		Assets.pauseButton = null;
		Assets.pauseResumeButton = null;
		Assets.pauseRestartButton = null;
		Assets.pauseQuitButton = null;
		Assets.pauseScreen = null;

		Assets.userInputButton = null;
		Assets.postScoreButton = null;
		Assets.highScoresButton = null;
		Assets.mainMenuButton = null;
		Assets.gameOverRestartButton = null;

		Assets.pauseResumePos = null;
		Assets.pauseRestartPos = null;
		Assets.pauseQuitPos = null;

		// Matches the loading condition. Each sound in the bank is closed before the bank is
		// emptied and dropped.
		if (GameEngine.soundEnabled && SoundManager.sounds != null) {
			Object[] soundList = SoundManager.sounds.getAll();

			for (int i = 0; i < soundList.length; i++) {
				Sound sound = (Sound) soundList[i];
				sound.close();
			}

			SoundManager.sounds.clear();
			SoundManager.sounds = null;
		}

		// Restores the menu music that the constructor closed and set to null.
		game.menuMusic = new Sound("/Audio/Menu/menu", -1);
		game = null;

		// CALL TO SHOW AD
		GameMIDlet.instance.showAd();

	}

	private void startRun() {
		// Leaves the loading screen. helpImage is drawn only in state 204, so it is released here.
		SoundManager.play(SoundId.gameplayMusic);

		state = 200;
		helpImage = null;
	}

	private void quitToMenu() {
		GameEngine.instance.playClick();
		game.setView(400);
	}

	private void restartRun() {
		GameEngine.instance.playClick();
		// Sets the same counters and speed as loading does. minSpawnInterval and the spawn rows
		// are left as they were.
		Assets.release();
		// Player
		obstacleManager.player.reset();
		spawnTimer = 0;
		spawnInterval = 100;

		scrollTimer = 0;
		scrollInterval = 300;
		score = 0;

		scrollOffset = (4 * GameEngine.screenWidth) / 100;
		// Resets the crash slow-down timer so the next crash starts from 0.2 again.
		crashTimer = 0.2f;

		SoundManager.play(SoundId.gameplayMusic);
		state = 200;
	}

	private static void enterName() {
		GameEngine.instance.playClick();
		GameMIDlet.instance.getUserInput();
	}

	private static void postScore() {
		GameEngine.instance.playClick();
		// Opens the score-posting page in the platform browser, with the current score added as
		// the value parameter.
		int value = GameStats.score;

		Browser.openUrl("http://scores.example/fbPost/street_skater_score_feed.php?id=YOUR_APP_ID&value="
				+ value + "&user=YOUR_USER_ID");
	}

	private void showHighScores() {
		GameEngine.instance.playClick();

		game.setView(404);
	}

	private void openPauseMenu() {
		GameEngine.instance.playClick();
		pauseRun();
	}

	private void resumeRun() {

		// Acts only from the pause menu; in other states the call does nothing.
		if (state == 202) {
			SoundManager.play(SoundId.gameplayMusic);
			state = 200;
		}
	}

	private void pauseRun() {

		// The music is paused in every state, but only play switches to the pause menu. The
		// selector is set to Resume so the keyboard menu starts there.
		SoundManager.pause(SoundId.gameplayMusic);
		if (state == 200) {
			state = 202;
			GameEngine.selectorPosition = Assets.pauseResumePos;
		}
	}

}
