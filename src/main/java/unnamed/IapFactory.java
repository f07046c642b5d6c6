/*
 * Returns an instance of class y, created by reflection, only if the content RequestListener class
 * can be loaded; any failure becomes ClassNotFoundException("No IAP").
 */
package unnamed;

public abstract class IapFactory {

	public static IapFactory create() throws ClassNotFoundException {
		try {
			Class.forName("javax.microedition.content.RequestListener");
			return (IapFactory) Class.forName("y").newInstance();
		} catch (Exception ex) {
			throw new ClassNotFoundException("No IAP");
		}
	}
}
