/*
 * Pairs an image with an integer index.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class ImageEntry {

	public Image image;
	public int index;

	public ImageEntry(Image image, int index) {
		this.image = image;
		this.index = index;
	}

}
