package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garlevel.util.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A set of sprites read from a .GT file. The file is big-endian, as DataOutputStream writes it:
 * <pre>
 * short imageCount, then per image: int length, that many bytes of a PNG
 * short frameCount, then per frame:
 *     short image, sx, sy, w, h   the frame's region of that image
 *     short ox, oy                where the region's top-left is drawn, relative to the frame's origin
 *     short rectCount, then per collision rectangle: short x, y, w, h (relative to the origin)
 * short animCount, then per animation: short length, then that many frame ids
 * </pre>
 * Frames are drawn with their origin at the point the caller passes. A font is a .GT whose frame i
 * is the glyph of charset.charAt(i), origin at its top-left (see GFont).
 */
public class GTantra {
	private Bitmap images[];
	private short frames[][];
	private short rects[][];
	int anims[][];

	/**
	 * Reads one asset whole. A leading "/" is dropped and the file is looked up in the same folders
	 * as images (see Resources.getBasePath).
	 */
	public static byte[] getFileByteData(String path, Context context) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		try {
			InputStream in = context.getAssets().open(Resources.getBasePath(path) + path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buf[] = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Problem reading asset " + path, e);
		}
	}

	/**
	 * Parses a .GT file into this object, replacing what it held; the images are decoded at once.
	 */
	public void Load(byte[] data, boolean createImages) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			images = new Bitmap[in.readShort()];
			for (int i = 0; i < images.length; i++) {
				byte png[] = new byte[in.readInt()];
				in.readFully(png);
				images[i] = BitmapFactory.decodeByteArray(png, 0, png.length);
			}
			frames = new short[in.readShort()][7];
			rects = new short[frames.length][];
			for (int i = 0; i < frames.length; i++) {
				for (int j = 0; j < 7; j++) {
					frames[i][j] = in.readShort();
				}
				rects[i] = new short[in.readShort() * 4];
				for (int j = 0; j < rects[i].length; j++) {
					rects[i][j] = in.readShort();
				}
			}
			anims = new int[in.readShort()][];
			for (int i = 0; i < anims.length; i++) {
				anims[i] = new int[in.readShort()];
				for (int j = 0; j < anims[i].length; j++) {
					anims[i][j] = in.readShort();
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Bad .GT data", e);
		}
	}

	/**
	 * Drops the images and tables; Load may fill the object again.
	 */
	public void unload() {
		images = null;
		frames = null;
		rects = null;
		anims = null;
	}

	/** flags is always 0 (no transform). */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flags) {
		drawFrame(g, frameId, x, y, null);
	}

	/** Draws frame frameIndex of animation animId; flags is always 0. */
	public void DrawAnimationFrame(Canvas g, int animId, int frameIndex, int x, int y, int flags) {
		drawFrame(g, anims[animId][frameIndex], x, y, null);
	}

	void drawFrame(Canvas g, int frameId, int x, int y, Paint paint) {
		short f[] = frames[frameId];
		x += f[5];
		y += f[6];
		g.drawBitmap(images[f[0]], new Rect(f[1], f[2], f[1] + f[3], f[2] + f[4]), new Rect(x, y, x + f[3], y + f[4]), paint);
	}

	/**
	 * Fills rect with x, y, width and height of collision rectangle index of the frame.
	 */
	public void getCollisionRect(int frameId, int[] rect, int index) {
		for (int i = 0; i < 4; i++) {
			rect[i] = rects[frameId][index * 4 + i];
		}
	}

	public int getFrameWidth(int frameId) {
		return frames[frameId][3];
	}

	public int getFrameHeight(int frameId) {
		return frames[frameId][4];
	}
}
