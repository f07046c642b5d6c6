package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A font of equal-width glyphs: path + ".png" holds the printable ASCII characters, space to '~',
 * side by side.
 */
public final class BitmapFont {

	private Image glyphs;
	private int glyphWidth;
	int lineHeight;

	BitmapFont(String path) {
		try {
			glyphs = Image.createImage(path + ".png");
		} catch (IOException e) {
			throw new RuntimeException("Cannot load font " + path);
		}
		// There are 95 glyphs, from ' ' (32) to '~' (126). A 570-pixel-wide image gives 6-pixel
		// glyphs.
		glyphWidth = glyphs.getWidth() / 95;
		lineHeight = glyphs.getHeight();
	}

	/**
	 * Characters outside the printable range leave a gap.
	 */
	void drawString(String text, Graphics g, int x, int y) {
		for (int i = 0; i < text.length(); i++) {
			// Characters below space come out negative and are skipped.
			int glyph = text.charAt(i) - ' ';
			if (glyph >= 0 && glyph < 95) {
				g.drawRegion(glyphs, glyph * glyphWidth, 0, glyphWidth, lineHeight, Sprite.TRANS_NONE,
						x + i * glyphWidth, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Skipped characters are counted too, matching the gap that drawString leaves.
	 */
	int getStringWidth(String text) {
		return text.length() * glyphWidth;
	}
}
