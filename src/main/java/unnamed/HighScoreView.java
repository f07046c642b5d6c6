/*
 * Shows the online high-score table. The constructor makes sure an id is stored, then starts run()
 * on a thread. That thread submits the stored id, name and top score through Utility.submitScore
 * and parses the '|'-separated reply into score and name arrays plus the player's rank. The thread
 * writes the flags loading, connectionFailed and scoresReady, and paint reads them to choose
 * between a loading message, a retry prompt and the table. Back returns to view 400, and retry
 * starts a new fetch thread.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.Storage;
import com.renderedideas.game.Utility;

import javax.microedition.lcdui.Graphics;

final class HighScoreView extends Screen implements Runnable {

	private GameEngine gameManager;
	private Bitmap backButton;
	private Bitmap yesButton;
	private Bitmap noButton;
	private Bitmap background;
	private boolean connectionFailed;
	private boolean loading;
	private boolean scoresReady;
	private String[] playerNames;
	private String[] scores;
	private String playerRank;
	private Position retryPosition;

	HighScoreView(final GameEngine gameManager) {
		this.gameManager = gameManager;
		this.screenId = 404;
		this.background = new Bitmap(
				"/Images/GUI/AboutView/about_screen.png");
		this.backButton = new Bitmap("/Images/GUI/back_button.png");
		this.yesButton = new Bitmap("/Images/GUI/yes_button.png");
		this.noButton = new Bitmap("/Images/GUI/no_button.png");
		this.connectionFailed = false;
		this.loading = true;
		this.scoresReady = false;
		this.scores = new String[50];
		this.playerNames = new String[50];
		this.playerRank = "NA";

		// Here generateUuid may run with no collected taps, so only its random part is hashed.
		if (Storage.get("UUID") == null) {
			GameEngine.generateUuid();
		}

		// The fetch starts as soon as the view is built; paint shows the loading text until run()
		// clears the flag.
		new Thread(this).start();

		this.retryPosition = new Position(GameEngine.screenWidth - this.yesButton.getWidth(),
				GameEngine.screenHeight - this.yesButton.getHeight());
	}

	@Override
	public final void update() {
	}

	@Override
	public final void paint(final Graphics g) {

		Bitmap.draw(g, this.background, 0, 0);
		GameEngine.fontRegular.drawString("Global Hi-scores", g, GameEngine.screenWidth / 2
				- GameEngine.fontRegular.getStringWidth("Global Hi-scores") / 2, GameEngine.screenHeight / 30);
		if (this.loading) {
			GameEngine.fontRegular.drawString("Loading", g, GameEngine.screenWidth / 2
					- GameEngine.fontRegular.getStringWidth("Loading") / 2, GameEngine.screenHeight / 2
							- GameEngine.fontRegular.lineHeight / 2);
			Bitmap.draw(g, this.backButton, 0, GameEngine.screenHeight
					- this.backButton.getHeight());
			return;
		}

		if (this.connectionFailed) {
			final String text = "Connection to server failed. Retry?";
			GameEngine.fontRegular.drawString(text, g, GameEngine.screenWidth / 2
					- GameEngine.fontRegular.getStringWidth(text) / 2, GameEngine.screenHeight / 2);
			Bitmap.draw(g, this.noButton, 0, GameEngine.screenHeight
					- this.noButton.getHeight());
			Bitmap.draw(g, this.yesButton, this.retryPosition.x,
					this.retryPosition.y);
			return;
		}

		if (this.scoresReady) {
			Bitmap.draw(g, this.backButton, 0, GameEngine.screenHeight
					- this.backButton.getHeight());
			// Only the first eight parsed entries are drawn, 20 pixels apart starting at y 45, so
			// the eighth row sits at 185.
			for (int i = 0; i < 8; ++i) {
				GameEngine.fontRegular.drawString(i + 1 + ".", g, GameEngine.screenWidth
						/ 8, 45 + 20 * i);
				GameEngine.fontRegular.drawString(this.scores[i], g,
						GameEngine.screenWidth / 6, 45 + 20 * i);
				GameEngine.fontRegular.drawString(this.playerNames[i], g,
						GameEngine.screenWidth / 2, 45 + 20 * i);
			}
			GameEngine.fontRegular.drawString("Your rank: " + this.playerRank, g,
					GameEngine.screenWidth / 2 - GameEngine.fontRegular
							.getStringWidth("Your rank: " + this.playerRank) / 2,
					GameEngine.screenHeight - (GameEngine.fontRegular.lineHeight << 1));
		}
	}

	@Override
	public final void keyPressed(final int keyCode) {
		// Keys 101 and 103 both go back. Key 102 acts only while the retry prompt is showing.
		switch (keyCode) {
		case 101: {
			this.goBack();
			break;
		}
		case 103: {
			this.goBack();
			break;
		}
		case 102: {
			if (this.connectionFailed) {
				this.retryFetch();
				break;
			}
			break;
		}
		}
	}

	@Override
	public final void pointerPressed(final int x, final int y) {
		// The back area is a bottom-left rectangle the size of the back button, with exclusive
		// edges. The retry area is the matching bottom-right rectangle and responds only after a
		// failure.
		if (x > 0 && x < this.backButton.getWidth()
				&& y > GameEngine.screenHeight - this.backButton.getHeight()
				&& y < GameEngine.screenHeight) {
			this.goBack();
			return;
		}
		if (this.connectionFailed
				&& x > GameEngine.screenWidth - this.backButton.getWidth()
				&& x < GameEngine.screenWidth
				&& y > GameEngine.screenHeight - this.backButton.getHeight()
				&& y < GameEngine.screenHeight) {
			this.retryFetch();
		}
	}

	@Override
	public final void pointerReleased() {
	}

	@Override
	public final void pointerDragged(final int x, final int y) {
	}

	private void goBack() {
		GameEngine.instance.playClick();
		this.gameManager.setView(400);
		System.out.println("Back...");
	}

	/**
	 * The flags are set here before fetchScores, which clears them too and starts the thread.
	 */
	private void retryFetch() {
		GameEngine.instance.playClick();
		this.loading = true;
		this.connectionFailed = false;
		this.fetchScores();
		System.out.println("Retry...");
	}

	@Override
	public final void pause() {
		if (this.gameManager != null && this.gameManager.menuMusic != null) {
			this.gameManager.menuMusic.pause();
		}

	}

	@Override
	public final void resume() {
		if (this.gameManager != null && this.gameManager.menuMusic != null) {
			this.gameManager.menuMusic.play();
		}

	}

	@Override
	public final void dispose() {
		// Drops image and array references and resets the flags once setView has replaced this
		// view.
		this.scores = null;
		this.playerNames = null;
		this.yesButton = null;
		this.backButton = null;
		this.connectionFailed = false;
		this.loading = true;
		this.scoresReady = false;
		this.playerRank = "NA";
		this.gameManager = null;
	}

	public final void fetchScores() {
		this.connectionFailed = false;
		this.scoresReady = false;
		this.loading = true;
		new Thread(this).start();
	}

	/**
	 * Expects 30 pairs of "score|name|" followed by "rank|". Each field is read up to the next
	 * '|', then the cursor moves past it; for example, "120|Ann|..." gives scores[0] "120" and
	 * playerNames[0] "Ann". A missing separator makes indexOf return -1 and substring throw, which
	 * is treated as a connection failure, as is a null reply.
	 */
	public final void run() {
		final String response = Utility
				.submitScore("http://scores.example/scores/StreetSkater.php",
						Storage.get("UUID"), Storage.get("userName"),
						Storage.get("topScore"));
		try {
			if (response != null) {
				int startIndex = 0;
				for (int i = 0; i < 30; ++i) {
					this.scores[i] = response.substring(startIndex,
							response.indexOf("|", startIndex));
					startIndex = response.indexOf("|", startIndex) + 1;
					this.playerNames[i] = response.substring(startIndex,
							response.indexOf("|", startIndex));
					startIndex = response.indexOf("|", startIndex) + 1;
				}
				this.playerRank = response.substring(startIndex,
						response.indexOf("|", startIndex));
			} else {
				this.connectionFailed = true;
				this.loading = false;
				this.scoresReady = false;
			}
		} catch (Exception e) {
			this.connectionFailed = true;
			this.loading = false;
			this.scoresReady = false;
		}
		// The ready flag is set only after parsing completes, so paint draws the table only from
		// fully filled arrays.
		if (!this.connectionFailed) {
			this.scoresReady = true;
			this.loading = false;
			this.connectionFailed = false;
		}
	}
}
