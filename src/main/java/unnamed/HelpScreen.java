package unnamed;

import com.renderedideas.game.Bitmap;

import javax.microedition.lcdui.Graphics;

public class HelpScreen extends Screen
{
	private Bitmap helpScreenImage;
	private Bitmap backButtonImage;
	private GameEngine controller;

	// ------------------------------------------------------------------------
	// Constructor.
	// ------------------------------------------------------------------------
	public HelpScreen( GameEngine controller )
	{
		// Opened by MenuScreen through setView(405).
		this( controller, 405, "/Images/GUI/HelpView/help_screen.png" );
	} // end constructor

	// ------------------------------------------------------------------------
	// Constructor for a screen of this kind with another id and image.
	// ------------------------------------------------------------------------
	HelpScreen( GameEngine controller, int screenId, String imagePath )
	{
		this.screenId = screenId;
		this.controller = controller;
		this.helpScreenImage = new Bitmap( imagePath );
		this.backButtonImage = new Bitmap( "/Images/GUI/back_button.png" );
		// Writes into whatever Position object selectorPosition currently points to, instead of
		// assigning a new one. It needs that reference to be non-null and places it over the back
		// button.
		GameEngine.selectorPosition.x = 0;
		GameEngine.selectorPosition.y = GameEngine.screenHeight - this.backButtonImage.getHeight();
	} // end constructor

	// ------------------------------------------------------------------------
	// Nothing to update.
	// ------------------------------------------------------------------------
	public final void update()
	{
	} // end method update()

	// ------------------------------------------------------------------------
	// Paint the help view.
	// ------------------------------------------------------------------------
	public final void paint( Graphics g )
	{
		// Centres the image. A 240 px screen and a 200 px image give x = 120 - 100 = 20.
		Bitmap.draw( g, this.helpScreenImage, GameEngine.screenWidth / 2
		  - this.helpScreenImage.getWidth() / 2, GameEngine.screenHeight / 2
		  - this.helpScreenImage.getHeight() / 2 );
		Bitmap.draw( g, this.backButtonImage, 0, GameEngine.screenHeight - this.backButtonImage.getHeight() );
	} // end method paint( Graphics )

	// ------------------------------------------------------------------------
	// Handle keypad input.
	// ------------------------------------------------------------------------
	public final void keyPressed( int keyCode )
	{
		// Either key 103 or key 101 leaves this view.
		if( keyCode == 103 || keyCode == 101 )
			backToMenu();
	} // end method keyPressed( int )

	// ------------------------------------------------------------------------
	// Handle touchscreen input.
	// ------------------------------------------------------------------------
	public final void pointerPressed( int x, int y )
	{
		// The back hit area extends half the button's size to the right and upward. A 40 px wide
		// button accepts x from 1 to 59.
		if( x > 0 && x < this.backButtonImage.getWidth() + this.backButtonImage.getWidth() / 2
		  && y > GameEngine.screenHeight - ( this.backButtonImage.getHeight() + this.backButtonImage.getHeight() / 2 )
		  && y < GameEngine.screenHeight )
		{
			backToMenu();
		}
	} // end method pointerPressed( int, int )

	// ------------------------------------------------------------------------
	// Do nothing when view is closed.
	// ------------------------------------------------------------------------
	public final void onHide()
	{
	} // end method onHide()

	// ------------------------------------------------------------------------
	// Do nothing when touch pointer is released.
	// ------------------------------------------------------------------------
	public final void pointerReleased()
	{
	} // end method pointerReleased()

	// ------------------------------------------------------------------------
	// Do nothing when touch pointer is dragged.
	// ------------------------------------------------------------------------
	public final void pointerDragged( int x, int y )
	{
	} // end method pointerDragged( int, int )

	// ------------------------------------------------------------------------
	// Stop music when view is on-hold.
	// ------------------------------------------------------------------------
	public final void pause()
	{
		// The null check covers calls made after dispose has set controller to null.
		if( controller != null && controller.menuMusic != null )
			controller.menuMusic.stop();
	} // end method pause()

	// ------------------------------------------------------------------------
	// Restart music when view is resumed.
	// ------------------------------------------------------------------------
	public final void resume()
	{
		if( controller != null && controller.menuMusic != null )
			controller.menuMusic.play();
	} // end method resume()

	// ------------------------------------------------------------------------
	// Release any instantiated object references.
	// ------------------------------------------------------------------------
	public final void dispose()
	{
		this.helpScreenImage = null;
		this.backButtonImage = null;
		this.controller = null;
	} // end method dispose()

	// ------------------------------------------------------------------------
	// Perform game-needed part of going back to main menu.
	// ------------------------------------------------------------------------
	private void backToMenu()
	{
		GameEngine.instance.playClick();

		// 400 is MenuScreen's screenId.
		controller.setView( 400 );
	} // end method backToMenu()
} // end class HelpScreen
