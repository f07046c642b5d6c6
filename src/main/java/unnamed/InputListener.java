package unnamed;

public abstract class InputListener {

	public static InputListener instance;

	/**
	 * Returns false, leaving instance null, when the gesture API is absent.
	 */
	public static boolean initialize() {
		InputListener.instance = createGestureHandler();
		if (InputListener.instance == null) {
			return false;
		}
		return true;
	}

	public abstract void setActive();

	/**
	 * Class GestureController is loaded only after the gesture class is found, so it is never loaded on devices
	 * without that API.
	 */
	private static InputListener createGestureHandler() {
		InputListener instance = null;
		try {
			Class.forName("com.nokia.mid.ui.gestures.GestureInteractiveZone");
			instance = (InputListener) Class.forName("unnamed.GestureController")
					.newInstance();
		} catch (Exception e) {
			System.out.println("No Gesture API");
		}
		return instance;
	}
}
