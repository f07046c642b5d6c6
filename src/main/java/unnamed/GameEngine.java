/*
 * Central screen controller. It owns the single current Screen, forwards update, paint, pause,
 * resume, key and pointer events to it, and swaps screens by numeric id in setView, disposing the
 * old one first. The constructor records the screen size, loads the saved name and top score from
 * Storage (writing defaults on a first run) and opens SplashScreen. The ProgressView later calls
 * loadAssets, which loads sound, fonts and game assets while advancing ProgressView.progress.
 * Static fields share fonts, screen size and flags with the other screens. On devices without
 * touch, paint also draws a selector image near selectorPosition.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Sound;
import com.renderedideas.game.Storage;
import com.renderedideas.game.Utility;

import javax.microedition.lcdui.Graphics;

public final class GameEngine {

	public static GameEngine instance;
	public static BitmapFont fontRegular;
	public static BitmapFont fontWhite;
	public static BitmapFont fontBold;
	public static boolean soundEnabled = true;
	public static int screenWidth;
	public static int screenHeight;
	private static boolean touchSupported = false;

	private Screen currentView;

	private Sound clickSound;
	Sound menuMusic;

	private static String generatedUuid = "";
	private static boolean uuidGenerated;
	private static String pointerCode = "";
	static String userName = "Player";
	static int topScore;
	public static int maxSounds;
	private Bitmap selectorImage;
	static Position selectorPosition;
	public static boolean isTransitioning;

	public GameEngine() {
		GameEngine.instance = this;
		GameEngine.screenWidth = GameMIDlet.instance.getWidth();
		GameEngine.screenHeight = GameMIDlet.instance.getHeight();
		this.selectorImage = new Bitmap("/Images/GUI/selector.png");
		GameEngine.selectorPosition = new Position();
		this.menuMusic = new Sound("/Audio/Menu/menu", -1);

		// A missing topScore key marks a first run. Writing defaults here ensures the get and
		// parseInt below always find values.
		if (Storage.get("topScore") == null) {
			Storage.set("userName", GameEngine.userName);
			Storage.set("topScore", GameEngine.topScore + "");

		}

		GameEngine.userName = Storage.get("userName");
		GameEngine.topScore = Integer.parseInt(Storage.get("topScore"));

		// Only checks whether an id is stored; the stored value is not read into generatedUuid.
		GameEngine.uuidGenerated = Storage.get("UUID") != null;

		System.out.println("Max sounds supported :" + GameEngine.maxSounds);
		this.setView(403); // START WITH SPLASH SCREEN
	}

	public final void update(final float dt) {
		try {
			// Exceptions from a screen are printed and swallowed so they never reach the caller of
			// update or paint.
			if (this.currentView != null) {
				this.currentView.update();
			} else {
				System.out.println("GameManager:update - currentView NULL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void paint(final Graphics g) {
		try {
			if (this.currentView != null) {
				this.currentView.paint(g);
			} else {
				System.out.println("GameManager:paint - currentView NULL");
			}

			// THE SELECTOR IS ONLY DRAWN ON DEVICES WITHOUT TOUCH
			if (!touchSupported && this.currentView != null) {
				// Places the selector to the left of the focus point. If that would start off
				// screen, the selector is centred on the point instead; for example, x 10 with a
				// 30-pixel-wide image gives -20, so -5 is used.
				int cursorX = GameEngine.selectorPosition.x
						- this.selectorImage.getWidth();
				if (cursorX < 0) {
					cursorX = GameEngine.selectorPosition.x
							- this.selectorImage.getWidth() / 2;

				}

				// The selector is hidden on views 402, 404 and 405, and on view 401 while its
				// state is 200 or 204.
				if ((this.currentView.screenId != 401 || (this.currentView.state != 200 && this.currentView.state != 204))
						&& this.currentView.screenId != 402
						&& this.currentView.screenId != 405
						&& this.currentView.screenId != 404) {
					Bitmap.draw(g, this.selectorImage, cursorX,
							GameEngine.selectorPosition.y + this.selectorImage.getHeight());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void pause() {
		if (this.currentView != null) {
			this.currentView.pause();
		} else {
			System.out.println("GameManager:pause - currentView NULL");
		}
	}

	// RESUME CURRENT SCREEN
	public final void resume() {
		if (this.currentView != null) {
			this.currentView.resume();
		} else {
			System.out.println("GameManager:resume - currentView NULL");
		}
	}

	public final void setUserName(final String name) {
		// Saves only while view 401 is current, the new name is not blank, and it differs
		// (ignoring case) from the trimmed stored name. The current GameStats.score is then stored
		// as the top score under the new name.
		if (this.currentView.screenId == 401
				&& !GameEngine.userName.trim().equalsIgnoreCase(name)
				&& !name.trim().equals("")) {
			GameEngine.topScore = GameStats.score;
			Storage.set("userName", name);
			Storage.set("topScore", GameEngine.topScore + "");
			GameEngine.userName = name;
		}
	}

	public static void showHouseAd() {
		GameMIDlet.instance.showHouseAd();
	}

	public final void keyPressed(final int key) {
		if (this.currentView != null) {
			this.currentView.keyPressed(key);
		} else {
			System.out.println("GameManager:keyPressed - currentView NULL");
		}
	}

	public final void keyReleased(final int key) {
		if (this.currentView == null) {
			System.out.println("GameManager:keyReleased - currentView NULL");
		}
	}

	public final void keyRepeated(final int key) {
		if (this.currentView == null) {
			System.out.println("GameManager:keyRepeated - currentView NULL");
		}
	}

	public final void pointerPressed(final int x, final int y) {
		// Until an id exists, each tap's x and y digits are appended to pointerCode, and
		// generation starts once it exceeds 13 characters. For example, taps at (120,45), (33,200)
		// and (7,81) give exactly 13 characters, so a fourth tap triggers it.
		if (!uuidGenerated) {
			if (!uuidGenerated) {
				GameEngine.pointerCode += x + "" + y;
			}
			if (GameEngine.pointerCode.length() > 13 && !uuidGenerated) {
				generateUuid();
			}
		}
		if (this.currentView != null) {
			this.currentView.pointerPressed(x, y);
		} else {
			System.out.println("GameManager:poinyerPressed - currentView NULL");
		}
	}

	public final void pointerReleased(final int x, final int y) {
		if (this.currentView != null) {
			this.currentView.pointerReleased();
		} else {
			System.out.println("GameManager:pointerReleased - currentView NULL");
		}
	}

	public final void pointerDragged(final int x, final int y) {
		if (this.currentView != null) {
			this.currentView.pointerDragged(x, y);
		} else {
			System.out.println("GameManager:pointerDragged - currentView NULL");
		}
	}

	public final void onBackKey() {
		if (this.currentView == null) {
			System.out.println("GameManager:onBackKey - currentView NULL");
		}
	}

	public final void handleSwipe(final int location) {
		if (this.currentView == null) {
			System.out.println("GameManager:handleSwipe - currentView NULL");
		}
	}

	public final void setView(final int viewId) { // TO SET VIEW FOR CURRENT SCREEN MANAGER

		// The old view is detached before it is disposed, so the null checks in the forwarding
		// methods skip it rather than call into a disposed screen; Utility.collectGarbage runs in
		// between.
		if (this.currentView != null) {
			final Screen previousView = this.currentView;
			this.currentView = null;
			Utility.collectGarbage(100);
			previousView.dispose();
		}

		if (viewId == 401) {
			// Assets.prepare runs only after the GameStats view has been constructed.
			this.currentView = new GameStats(this);
			Assets.prepare();
			return;
		}

		if (viewId == 400) {
			this.currentView = new MenuScreen(this);
			if (this.menuMusic != null) {
				this.menuMusic.play();
			}
			return;
		}

		if (viewId == 402) {
			this.currentView = new GameOverView(this);
			return;
		}

		if (viewId == 403) {
			this.currentView = new SplashScreen(this);
			return;
		}

		if (viewId == 404) {
			this.currentView = new HighScoreView(this);
			return;
		}
		if (viewId == 405) {
			this.currentView = new HelpScreen(this);
			return;
		}
		// An unknown id leaves currentView null, and each forwarding method then just prints a
		// message.
		if (viewId == 406) {
			this.currentView = new ProgressView(this);
		}

	}

	public final void playClick() {

		// clickSound stays null unless loadAssets found enough sound players and mixing support,
		// in which case clicks are silent.
		if (GameEngine.soundEnabled && this.clickSound != null) {
			this.clickSound.play();
		}

	}

	final void loadAssets() { // TO LOAD ALL ASSETS

		// Progress rises after each loading step. 100 is set last because ProgressView switches to
		// the menu only on exactly that value.
		ProgressView.progress = 10;

		GameEngine.maxSounds = Sound
				.maxPlayers("/Audio/click.wav");
		ProgressView.progress = 30;
		// The click sound is created only when at least 6 players can be allocated and mixing is
		// supported.
		if (GameEngine.maxSounds >= 6 && Utility.isMixingSupported()) {
			this.clickSound = new Sound("/Audio/click.wav", 1);
		}
		ProgressView.progress = 40;
		GameEngine.fontRegular = new BitmapFont("/Images/Fonts/fonts");
		ProgressView.progress = 60;
		GameEngine.fontBold = new BitmapFont("/Images/Fonts/fonts_bold");
		ProgressView.progress = 80;
		GameEngine.fontWhite = new BitmapFont("/Images/Fonts/fonts_white");
		ProgressView.progress = 95;
		Assets.load();
		GameEngine.touchSupported = GameMIDlet.instance.isTouchSupported();
		GameEngine.isTransitioning = false;
		ProgressView.progress = 100;

		
	}

	/**
	 * Hashes pointerCode followed by three random numbers below 100, joined as text. It then marks
	 * the id as generated, so pointerPressed stops collecting, and stores it under "UUID". If no
	 * taps were collected, only the random part feeds the hash.
	 */
	public static void generateUuid() {
		final int maxRnd = 100;
		String randomCode = "";
		for (int i = 0; i < 3; ++i) {
			randomCode += Utility.randomInt(maxRnd);
		}
		GameEngine.generatedUuid = Utility.hash(GameEngine.pointerCode + randomCode);
		GameEngine.uuidGenerated = true;
		Storage.set("UUID", GameEngine.generatedUuid);
		System.out.println("UUID Generated " + GameEngine.generatedUuid);
	}
}
