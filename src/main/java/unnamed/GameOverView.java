package unnamed;

/**
 * The About screen (402) that MenuScreen's about button opens; it works as HelpScreen does.
 */
public final class GameOverView extends HelpScreen {

	public GameOverView(GameEngine controller) {
		// The leading slash reads the image from the root of the resources.
		super(controller, 402, "/Images/GUI/AboutView/about_screen.png");
	}
}
