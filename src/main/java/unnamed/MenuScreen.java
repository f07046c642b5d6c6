/*
 * Runs the main menu: the constructor starts the menu music, loads every button bitmap, places
 * buttons at percentages of the screen size and points the shared GameEngine.selectorPosition at
 * the play button. Each update slides the help, about and feedback buttons left from the more
 * button's x to their stop points while menuOpen is true, and back when it is false; paint draws
 * them only once they leave that x. Keypad input moves selectorPosition between this screen's
 * Position objects, compared by reference, and pointer input hit-tests enlarged rectangles. Each
 * action plays a click, then switches view through controller.setView or opens a GameMIDlet
 * dialog.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.Browser;
import com.renderedideas.game.GameMIDlet;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Screen
{
	//  Slide animation
	private int slideSpeed;
	/**
	 * Leftmost x the help button slides to; about and feedback stop further left, each one button
	 * width plus a margin past the previous. Keypad and pointer code test for exact equality with
	 * these values, so update must clamp to them.
	 */
	private int helpMinX;
	private int feedbackMinX;
	private int aboutMinX;

	/**
	 * Used by the actions for setView and by pause and resume as a guard; dispose sets it to null.
	 */
	private GameEngine controller;

	//  State
	private boolean menuOpen;

	//  Drawable resources
	private Bitmap backgroundImage;
	/**
	 * Its width also sets closeButtonPos.x and the close hit box.
	 */
	private Bitmap closeButtonImage;
	/**
	 * Drawn only while the sub-menu is closed and fully retracted. Its size also sizes the more
	 * hit box when the flipped image is the one drawn.
	 */
	private Bitmap moreButtonImage;
	/**
	 * Shown while the sub-menu is open or its buttons are still sliding back.
	 */
	private Bitmap moreFlippedButtonImage;
	private Bitmap helpButtonImage;
	private Bitmap aboutButtonImage;
	private Bitmap feedbackButtonImage;
	/**
	 * Drawn in place of the sound button while GameEngine.soundEnabled is false.
	 */
	private Bitmap soundOffButtonImage;

	//  Positions
	private Position moreButtonPos;
	/**
	 * soundOffButtonPos gets the same coordinates as soundButtonPos; keypad navigation only ever
	 * selects soundButtonPos.
	 */
	private Position closeButtonPos;
	private Position soundOffButtonPos;
	private Position helpButtonPos;
	private Position aboutButtonPos;
	private Position feedbackButtonPos;

	//  Drawable resources
	private Bitmap facebookButtonImage;

	//  Positions
	private Position facebookButtonPos;

	//  Drawable resources
	private Bitmap scoreButtonImage;

	//  Positions
	private Position scoreButtonPos;

	//  Drawable resources
	private Bitmap soundButtonImage;

	//  Positions
	private Position soundButtonPos;

	//  Drawable resources
	private Bitmap playButtonImage;

	//  Positions
	private Position playButtonPos;

	// ------------------------------------------------------------------------
	// Constructor.
	// ------------------------------------------------------------------------
	public MenuScreen( GameEngine controller )
	{
		// Same id that HelpScreen passes to setView to come back here.
		screenId = 400;
		this.controller = controller;
		// Pixels each sliding button moves per update call.
		this.slideSpeed = 8;

		//  Play menu music.
		controller.menuMusic.play();

		// Close, help, about and feedback bitmaps must load before the layout below, which reads
		// their widths.
		this.backgroundImage = new Bitmap(
		  "/Images/GUI/MenuView/menu_screen.png" );
		this.closeButtonImage = new Bitmap( "/Images/GUI/close_button.png" );
		this.moreButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/more_button.png" );
		this.facebookButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/facebook_button.png" );
		this.scoreButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/score_button.png" );
		this.soundButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/sound_button.png" );
		this.playButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/play_button.png" );
		this.helpButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/help_button.png" );
		this.soundOffButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/soundoff_button.png" );
		this.feedbackButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/feedback_button.png" );
		this.moreFlippedButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/moreflipped_button.png" );
		this.aboutButtonImage = new Bitmap(
		  "/Images/GUI/MenuView/about_button.png" );

		//  Compute margin between buttons shown only in more menu.
		final int margin = 4 * GameEngine.screenWidth / 100;

		// Positions are integer percentages of the screen, so they scale with the device; on a 240
		// by 320 screen play lands at x 132, y 128.
		this.playButtonPos = new Position();
		this.playButtonPos.x = GameEngine.screenWidth * 55 / 100;
		this.playButtonPos.y = GameEngine.screenHeight * 40 / 100;

		this.moreButtonPos = new Position();
		// On a 240-wide screen this is 139; the sliding buttons start and end here.
		this.moreButtonPos.x = GameEngine.screenWidth * 58 / 100;
		this.moreButtonPos.y = GameEngine.screenHeight * 82 / 100;

		this.facebookButtonPos = new Position();
		this.facebookButtonPos.x = GameEngine.screenWidth * 6 / 100;
		this.facebookButtonPos.y = GameEngine.screenHeight * 82 / 100;

		this.scoreButtonPos = new Position();
		this.scoreButtonPos.x = GameEngine.screenWidth * 70 / 100;
		this.scoreButtonPos.y = GameEngine.screenHeight * 82 / 100;

		this.closeButtonPos = new Position();
		// Right-aligns the close button flush with the screen edge at the top.
		this.closeButtonPos.x = GameEngine.screenWidth - this.closeButtonImage.getWidth();
		this.closeButtonPos.y = 0;

		this.soundButtonPos = new Position();
		this.soundButtonPos.x = GameEngine.screenWidth * 82 / 100;
		this.soundButtonPos.y = GameEngine.screenHeight * 82 / 100;

		this.soundOffButtonPos = new Position();
		this.soundOffButtonPos.x = GameEngine.screenWidth * 82 / 100;
		this.soundOffButtonPos.y = GameEngine.screenHeight * 82 / 100;

		this.helpButtonPos = new Position();
		// The sub-menu buttons start stacked exactly under the more button, where paint skips
		// them.
		this.helpButtonPos.x = this.moreButtonPos.x;
		this.helpButtonPos.y = this.moreButtonPos.y;
		// With a 240-wide screen the margin is 9 and more sits at 139, so a 30-wide help button
		// stops at 139 - 39 = 100.
		this.helpMinX = this.moreButtonPos.x
		  - ( this.helpButtonImage.getWidth() + margin );

		this.aboutButtonPos = new Position();
		this.aboutButtonPos.x = this.moreButtonPos.x;
		this.aboutButtonPos.y = this.moreButtonPos.y;
		// Continuing the example with a 30-wide about button: 100 - 39 = 61.
		this.aboutMinX = this.helpMinX
		  - ( this.aboutButtonImage.getWidth() + margin );

		this.feedbackButtonPos = new Position();
		this.feedbackButtonPos.x = this.moreButtonPos.x;
		this.feedbackButtonPos.y = this.moreButtonPos.y;
		// And a 30-wide feedback button stops at 61 - 39 = 22, the farthest from the more button.
		this.feedbackMinX = this.aboutMinX
		  - ( this.feedbackButtonImage.getWidth() + margin );

		// keyPressed compares selectorPosition by reference (==), so it must always point at one of
		// this screen's own Position objects. Play is selected first.
		GameEngine.selectorPosition = this.playButtonPos;
	} // end constructor

	// ------------------------------------------------------------------------
	// Update the slide effect of the sub menu.
	// ------------------------------------------------------------------------
	public final void update()
	{
		// Moves all three buttons a step per frame toward their targets; toggling menuOpen
		// mid-slide simply reverses direction from wherever they are.
		if( this.menuOpen )
		{
			this.helpButtonPos.x -= this.slideSpeed;
			// Clamping makes x land exactly on helpMinX; from 139 at speed 8 it reaches 100 after
			// five updates (99 clamped to 100).
			if( this.helpButtonPos.x < this.helpMinX )
				this.helpButtonPos.x = this.helpMinX;

			this.aboutButtonPos.x -= this.slideSpeed;
			if( this.aboutButtonPos.x < this.aboutMinX )
				this.aboutButtonPos.x = this.aboutMinX;

			this.feedbackButtonPos.x -= this.slideSpeed;
			if( this.feedbackButtonPos.x < this.feedbackMinX )
				this.feedbackButtonPos.x = this.feedbackMinX;
		}
		else
		{
			this.helpButtonPos.x += this.slideSpeed;
			// Clamping back to exactly moreButtonPos.x is what lets paint's inequality test hide
			// the button again.
			if( this.helpButtonPos.x > this.moreButtonPos.x )
				this.helpButtonPos.x = this.moreButtonPos.x;

			this.aboutButtonPos.x += this.slideSpeed;
			if( this.aboutButtonPos.x > this.moreButtonPos.x )
				this.aboutButtonPos.x = this.moreButtonPos.x;

			this.feedbackButtonPos.x += this.slideSpeed;
			if( this.feedbackButtonPos.x > this.moreButtonPos.x )
				this.feedbackButtonPos.x = this.moreButtonPos.x;
		}
	} // end method update()

	// ------------------------------------------------------------------------
	// Paint the menu view.
	// ------------------------------------------------------------------------
	public final void paint( Graphics g )
	{
		// Background first so every button draws over it.
		Bitmap.draw( g, this.backgroundImage, 0, 0 );

		Bitmap.draw( g, this.playButtonImage, this.playButtonPos.x, this.playButtonPos.y );
		Bitmap.draw( g, this.closeButtonImage, this.closeButtonPos.x,
		  this.closeButtonPos.y );
		Bitmap.draw( g, this.facebookButtonImage, this.facebookButtonPos.x,
		  this.facebookButtonPos.y );
		Bitmap.draw( g, this.scoreButtonImage, this.scoreButtonPos.x,
		  this.scoreButtonPos.y );

		// A button still at the more button's x is hidden under it and is not drawn.
		if( this.helpButtonPos.x != this.moreButtonPos.x )
			Bitmap.draw( g, this.helpButtonImage, this.helpButtonPos.x,
			  this.helpButtonPos.y );

		if( this.aboutButtonPos.x != this.moreButtonPos.x )
			Bitmap.draw( g, this.aboutButtonImage, this.aboutButtonPos.x,
			  this.aboutButtonPos.y );

		if( this.feedbackButtonPos.x != this.moreButtonPos.x )
			Bitmap.draw( g, this.feedbackButtonImage, this.feedbackButtonPos.x,
			  this.feedbackButtonPos.y );

		// Feedback has the longest way back, so it arrives last; the flipped image stays until it
		// too has returned.
		if( ! this.menuOpen && this.feedbackButtonPos.x == this.moreButtonPos.x )
		{
			Bitmap.draw( g, this.moreButtonImage, this.moreButtonPos.x,
			  this.moreButtonPos.y );
		}
		else
		{
			Bitmap.draw( g, this.moreFlippedButtonImage, this.moreButtonPos.x,
			  this.moreButtonPos.y );
		}

		// Only one of the two sound images is drawn, chosen by the current global flag.
		if( GameEngine.soundEnabled )
		{
			Bitmap.draw( g, this.soundButtonImage, this.soundButtonPos.x,
			  this.soundButtonPos.y );
		}
		else
		{
			Bitmap.draw( g, this.soundOffButtonImage, this.soundOffButtonPos.x,
			  this.soundOffButtonPos.y );
		}
	} // end method paint( Graphics )

	// ------------------------------------------------------------------------
	// Handle keypad input.
	// ------------------------------------------------------------------------
	public final void keyPressed( int keyCode )
	{
		// On touch devices keys are ignored here and only pointerPressed drives the menu.
		if( ! GameMIDlet.instance.isTouchSupported() )
		{
			// Identity comparison: selectorPosition must be one of these exact Position objects,
			// or no branch matches and keys do nothing. In every branch 103 runs the selected
			// button's action.
			if( GameEngine.selectorPosition == this.playButtonPos )
			{
				//  playButton
				switch( keyCode )
				{
					// Key 115 leads to close from every button except play and close themselves.
					case 115: GameEngine.selectorPosition = this.moreButtonPos;
								 break;
					// Key 114 leads to play from every button except play (to close) and close (to
					// sound).
					case 114: GameEngine.selectorPosition = this.closeButtonPos;
							 	 break;
					case 116: GameEngine.selectorPosition = this.facebookButtonPos;
								 break;
					case 117: GameEngine.selectorPosition = this.soundButtonPos;
								 break;
					case 103: this.startGame();
								 break;
				}
			}
			else if( GameEngine.selectorPosition == this.closeButtonPos )
			{
				//  closeButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.playButtonPos;
				 				 break;
					case 114: GameEngine.selectorPosition = this.soundButtonPos;
				 	 			 break;
					case 116: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 117: GameEngine.selectorPosition = this.facebookButtonPos;
								 break;
					case 103: confirmExit();
				 				 break;
				}
			}
			else if( GameEngine.selectorPosition == this.soundButtonPos )
			{
				//  soundButton
				switch( keyCode )
				{
					 case 115: GameEngine.selectorPosition = this.closeButtonPos;
								  break;
					 case 114: GameEngine.selectorPosition = this.playButtonPos;
								  break;
					 case 116: GameEngine.selectorPosition = this.scoreButtonPos;
								  break;
					 case 117: GameEngine.selectorPosition = this.facebookButtonPos;
								  break;
					 case 103: toggleSound();
				 				  break;
				}
			}
			else if( GameEngine.selectorPosition == this.scoreButtonPos )
			{
				//  scoreButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.closeButtonPos;
								 break;
					case 114: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 116: GameEngine.selectorPosition = this.moreButtonPos;
								 break;
					case 117: GameEngine.selectorPosition = this.soundButtonPos;
								 break;
					case 103: openScores();
								 break;
				}
			}
			else if( GameEngine.selectorPosition == this.moreButtonPos )
			{
				//  moreButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.closeButtonPos;
								 break;
					case 114: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 116:
						// Help becomes reachable only when the menu is open and help has finished
						// sliding to its stop; otherwise this key skips to the facebook button.
						if( this.menuOpen && this.helpButtonPos.x == this.helpMinX )
							GameEngine.selectorPosition = this.helpButtonPos;
						else
							GameEngine.selectorPosition = this.facebookButtonPos;
								 break;
					case 117: GameEngine.selectorPosition = this.scoreButtonPos;
					        	 break;
					case 103: toggleMoreMenu();
				 				 break;
				}
			}
			else if( GameEngine.selectorPosition == this.helpButtonPos )
			{
				//  helpButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.closeButtonPos;
								 break;
					case 114: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 116:
						// With about still sliding the key is ignored and help stays selected.
						if( this.aboutButtonPos.x == this.aboutMinX )
							GameEngine.selectorPosition = this.aboutButtonPos;
						break;
					case 117: GameEngine.selectorPosition = this.moreButtonPos;
					        	 break;
					case 103: openHelp();
				 				 break;
				}
			}
			else if( GameEngine.selectorPosition == this.aboutButtonPos )
			{
				//  aboutButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.closeButtonPos;
								 break;
					case 114: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 116:
						// Likewise feedback is only selectable once it has reached feedbackMinX.
						if( this.feedbackButtonPos.x == this.feedbackMinX )
							GameEngine.selectorPosition = this.feedbackButtonPos;
						break;
					// Steps back along the sub-menu row: about to help, help to more.
					case 117: GameEngine.selectorPosition = this.helpButtonPos;
					        	 break;
					case 103: openAbout();
				 				 break;
				}
			}
			else if( GameEngine.selectorPosition == this.feedbackButtonPos )
			{
				//  feedbackButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.closeButtonPos;
								 break;
					case 114: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 116: GameEngine.selectorPosition = this.facebookButtonPos;
								 break;
					case 117: GameEngine.selectorPosition = this.aboutButtonPos;
					        	 break;
					case 103: showFeedbackForm();
				 				 break;
				}
			}
			else if( GameEngine.selectorPosition == this.facebookButtonPos )
			{
				//  facebookButton
				switch( keyCode )
				{
					case 115: GameEngine.selectorPosition = this.closeButtonPos;
								 break;
					case 114: GameEngine.selectorPosition = this.playButtonPos;
								 break;
					case 116: GameEngine.selectorPosition = this.soundButtonPos;
								 break;
					// Defaults to more, then jumps to feedback instead when the sub-menu is fully
					// out, since feedback then sits between the two.
					case 117:
						GameEngine.selectorPosition = this.moreButtonPos;
						if( this.menuOpen && this.feedbackButtonPos.x == this.feedbackMinX )
							GameEngine.selectorPosition = this.feedbackButtonPos;
							 // This break sits after the if, so it ends case 117 whatever the
							 // condition gave.
							 break;
					case 103: openFacebookPage();
								 break;
				}
			}
		}
	} // end method keyPressed( int )

	// ------------------------------------------------------------------------
	// Handle touchscreen input.
	// ------------------------------------------------------------------------
	public final void pointerPressed( int x, int y )
	{
		// Extended sub-menu buttons are tested first, and each hit returns so the same touch
		// cannot also reach the tests below.
		if( this.menuOpen )
		{
			//  Help button is pressed.
			if( this.helpButtonPos.x == this.helpMinX )
			{
				// Hit box grows by 30% of the image on each side; a 30-wide image at x 100 accepts
				// x from 91 to 138.
				if( x > this.helpButtonPos.x - 30 * this.helpButtonImage.getWidth() / 100
				  && y > this.helpButtonPos.y - 30 * this.helpButtonImage.getHeight() / 100
				  && x < this.helpButtonPos.x + this.helpButtonImage.getWidth()
				   + 30 * this.helpButtonImage.getWidth() / 100
				  && y < this.helpButtonPos.y + this.helpButtonImage.getHeight()
				   + 30 * this.helpButtonImage.getHeight() / 100 )
				{
					openHelp();
					return;
				}
			}

			// Only a button resting at its stop is clickable; one mid-slide ignores touches.
			if( this.aboutButtonPos.x == this.aboutMinX )
			{
				if( x > this.aboutButtonPos.x - 30 * this.aboutButtonImage.getWidth() / 100
				  && y > this.aboutButtonPos.y - 30 * this.aboutButtonImage.getHeight() / 100
				  && x < this.aboutButtonPos.x + this.aboutButtonImage.getWidth()
				    + 30 * this.aboutButtonImage.getWidth() / 100
				  && y < this.aboutButtonPos.y + this.aboutButtonImage.getHeight()
				    + 30 * this.aboutButtonImage.getHeight() / 100 )
				{
					openAbout();
					return;
				}
			}

			// Feedback uses the same enlarged box and the same at-rest rule as help and about.
			if( this.feedbackButtonPos.x == this.feedbackMinX )
			{
				if( x > this.feedbackButtonPos.x - 30 * this.feedbackButtonImage.getWidth() / 100
				  && y > this.feedbackButtonPos.y - 30 * this.feedbackButtonImage.getHeight() / 100
				  && x < this.feedbackButtonPos.x + this.feedbackButtonImage.getWidth()
				    + 30 * this.feedbackButtonImage.getWidth() / 100
				  && y < this.feedbackButtonPos.y + this.feedbackButtonImage.getHeight()
				    + 30 * this.feedbackButtonImage.getHeight() / 100 )
				{
					showFeedbackForm();
					return;
				}
			}
		}

		//  Close button is pressed.
		if( x > this.closeButtonPos.x - 50 * this.closeButtonImage.getWidth() / 100
		  && y > 0
		  && x < this.closeButtonPos.x + this.closeButtonImage.getWidth()
		  && y < this.closeButtonImage.getHeight() + 50 * this.closeButtonImage.getHeight() / 100 )
		{
			// The close box starts at y 0, reaches half a width left of the button and half a
			// height below it; a 40-wide image accepts x from 20 left of closeButtonPos.x to its
			// right edge.
			confirmExit();
		}
		//  Play button is pressed.
		else if( x > this.playButtonPos.x
		  && y > this.playButtonPos.y
		  && x < this.playButtonPos.x + this.playButtonImage.getWidth()
		  && y < this.playButtonPos.y + this.playButtonImage.getHeight() )
		{
			// Play uses its exact image bounds with no enlargement.
			startGame();
		}
		//  Facebook button is pressed.
		else if( x > this.facebookButtonPos.x
		  - 30 * this.facebookButtonImage.getWidth() / 100
		  && y > this.facebookButtonPos.y
		  - 30 * this.facebookButtonImage.getHeight() / 100
		  && x < this.facebookButtonPos.x + this.facebookButtonImage.getWidth()
		  + 30 * this.facebookButtonImage.getWidth() / 100
		  && y < this.facebookButtonPos.y + this.facebookButtonImage.getHeight()
		  + 30 * this.facebookButtonImage.getHeight() / 100 )
		{
			// In this else-if chain, where enlarged boxes overlap, the earlier test wins.
			openFacebookPage();
		}
		//  More button is pressed.
		else if( x > this.moreButtonPos.x
		  - 30 * this.moreButtonImage.getWidth() / 100
		  && y > this.moreButtonPos.y
		  - 30 * this.moreButtonImage.getHeight() / 100
		  && x < this.moreButtonPos.x + this.moreButtonImage.getWidth()
		  + 30 * this.moreButtonImage.getWidth() / 100
		  && y < this.moreButtonPos.y + this.moreButtonImage.getHeight()
		  + 30 * this.moreButtonImage.getHeight() / 100 )
		{
			// Sized from moreButtonImage whichever of the two more images is being drawn.
			toggleMoreMenu();
		}
		//  Score button is pressed.
		else if( x > this.scoreButtonPos.x
		  - 30 * this.scoreButtonImage.getWidth() / 100
		  && y > this.scoreButtonPos.y
		  - 30 * this.scoreButtonImage.getHeight() / 100
		  && x < this.scoreButtonPos.x + this.scoreButtonImage.getWidth()
		  + 30 * this.scoreButtonImage.getWidth() / 100
		  && y < this.scoreButtonPos.y + this.scoreButtonImage.getHeight()
		  + 30 * this.scoreButtonImage.getHeight() / 100 )
		{
			// Score and more sit close together, so their enlarged boxes can overlap; more is
			// tested first.
			openScores();
		}
		//  Sound button is pressed.
		else if( x > this.soundButtonPos.x
		  - 30 * this.soundButtonImage.getWidth() / 100
		  && y > this.soundButtonPos.y
		  - 30 * this.soundButtonImage.getHeight() / 100
		  && x < this.soundButtonPos.x + this.soundButtonImage.getWidth()
		  + 30 * this.soundButtonImage.getWidth() / 100
		  && y < this.soundButtonPos.y + this.soundButtonImage.getHeight()
		  + 30 * this.soundButtonImage.getHeight() / 100 )
		{
			// Tested last; the sound-off image is drawn at this same position, so this box serves
			// both states.
			toggleSound();
		}
	} // end method pointerPressed( int, int )

	// ------------------------------------------------------------------------
	// Do nothing when view is closed.
	// ------------------------------------------------------------------------
	public final void onHide() {}

	// ------------------------------------------------------------------------
	// Do nothing when touch pointer is released.
	// ------------------------------------------------------------------------
	public final void pointerReleased() {}

	// ------------------------------------------------------------------------
	// Do nothing when touch pointer is dragged.
	// ------------------------------------------------------------------------
	public final void pointerDragged( int x, int y ) {}

	// ------------------------------------------------------------------------
	// Stop music when view is on-hold.
	// ------------------------------------------------------------------------
	public final void pause()
	{
		// The guard reads this screen's controller, while the stop call goes through
		// GameEngine.instance.
		if( this.controller != null && this.controller.menuMusic != null )
			GameEngine.instance.menuMusic.stop();
	}

	// ------------------------------------------------------------------------
	// Restart music when view is resumed.
	// ------------------------------------------------------------------------
	public final void resume()
	{
		// Same guard as pause, so after dispose resume leaves the music alone.
		if( this.controller != null && this.controller.menuMusic != null )
			GameEngine.instance.menuMusic.play();
	}

	// ------------------------------------------------------------------------
	// Release any instantiated object references.
	// ------------------------------------------------------------------------
	public final void dispose()
	{
		// The null controller makes pause and resume skip their music calls after release.
		this.controller = null;

		//  Drawable resources
		this.backgroundImage = null;
		// After this the screen must not be painted, updated or given input, since those read
		// these images.
		this.closeButtonImage = null;
		this.moreButtonImage = null;
		this.moreFlippedButtonImage = null;
		this.helpButtonImage = null;
		this.aboutButtonImage = null;
		this.feedbackButtonImage = null;
		this.soundOffButtonImage = null;

		//  Positions
		this.moreButtonPos = null;
		// Nulling positions also means selectorPosition may still reference a Position this screen
		// no longer holds.
		this.closeButtonPos = null;
		this.soundOffButtonPos = null;
		this.helpButtonPos = null;
		this.aboutButtonPos = null;
		this.feedbackButtonPos = null;

		//  Drawable resources
		this.facebookButtonImage = null;

		//  Positions
		this.facebookButtonPos = null;

		//  Drawable resources
		this.scoreButtonImage = null;

		//  Positions
		this.scoreButtonPos = null;

		//  Drawable resources
		this.soundButtonImage = null;

		//  Positions
		this.soundButtonPos = null;

		//  Drawable resources
		this.playButtonImage = null;

		//  Positions
		this.playButtonPos = null;
	} // end method dispose()

	// ------------------------------------------------------------------------
	// Enable or disable sound.
	// ------------------------------------------------------------------------
	private static void toggleSound()
	{
		// The flag is flipped before the click and the music change, so both act on the new
		// setting.
		GameEngine.soundEnabled = ! GameEngine.soundEnabled;
		GameEngine.instance.playClick();
		// Keeps the menu music in step with the new flag: off stops it, on restarts it.
		if( ! GameEngine.soundEnabled )
			GameEngine.instance.menuMusic.stop();
		else
			GameEngine.instance.menuMusic.play();
	} // end method toggleSound()

	// ------------------------------------------------------------------------
	// Open scores view.
	// ------------------------------------------------------------------------
	private void openScores()
	{
		// Each action plays the click before switching view, while this screen is still current.
		GameEngine.instance.playClick();

		// View id 404; setView decides which screen that builds.
		controller.setView( 404 );
	} // end method openScores()

	// ------------------------------------------------------------------------
	// Open or close the more sub-menu.
	// ------------------------------------------------------------------------
	private void toggleMoreMenu()
	{
		GameEngine.instance.playClick();

		// Only flips the flag; update performs the slide over the following frames, and the keypad
		// and pointer rules wait for it to finish.
		this.menuOpen = ! this.menuOpen;
	} // end method toggleMoreMenu()

	// ------------------------------------------------------------------------
	// Perform game-needed part of opening the FaceBook page.
	// ------------------------------------------------------------------------
	private static void openFacebookPage()
	{
		GameEngine.instance.playClick();

		// Hands the page address to Browser; the menu stays the current view.
		Browser.openUrl( "http://www.facebook.com/ExampleGames" );
	} // end method openFacebookPage()

	// ------------------------------------------------------------------------
	// Perform game-needed part of exit confirmation.
	// ------------------------------------------------------------------------
	private static void confirmExit()
	{
		GameEngine.instance.playClick();

		// Only shows the dialog; nothing in this method leaves the menu.
		GameMIDlet.instance.showYesNoDialog( "Exit", "Are you sure you want to quit?" );
	} // end method confirmExit()

	// ------------------------------------------------------------------------
	// Perform game-needed part of showing the feedback form.
	// ------------------------------------------------------------------------
	private static void showFeedbackForm()
	{
		GameEngine.instance.playClick();

		// The form is shown by GameMIDlet; this screen's state is left unchanged.
		GameMIDlet.instance.showFeedbackForm();
	} // end method showFeedbackForm()

	// ------------------------------------------------------------------------
	// Open about view.
	// ------------------------------------------------------------------------
	private void openAbout()
	{
		GameEngine.instance.playClick();

		// View id 402.
		controller.setView( 402 );
	} // end method openAbout()

	// ------------------------------------------------------------------------
	// Open help view.
	// ------------------------------------------------------------------------
	private void openHelp()
	{
		GameEngine.instance.playClick();

		// 405 is the id HelpScreen's public constructor gives itself.
		controller.setView( 405 );
	} // end method openHelp()

	// ------------------------------------------------------------------------
	// Perform game-needed part of starting the game.
	// ------------------------------------------------------------------------
	private void startGame()
	{
		GameEngine.instance.playClick();

		// View id 401.
		controller.setView( 401 );
	} // end method startGame()
} // end class MenuScreen
