/*
 * Builds a 256-entry lookup table from the current exposure on each call and maps every pixel's
 * red, green and blue bytes through it.
 */
package com.tellelia.make.me.old.face.aging.colorFilter;

/**
 * Simulates a photographic exposure: each colour channel c becomes
 * 255 * (1 - e^(-exposure * c / 255)); alpha is kept.
 */
public class ExposureFilter {
	private float exposure = 1.0f;

	public void setExposure(float exposure) {
		this.exposure = exposure;
	}

	public int[] filter(int[] pixels, int width, int height) {
		int[] table = new int[256];
		for (int c = 0; c < 256; c++) {
			// Exposure 1 maps 255 to 161 and exposure 2.5 maps it to 234; 0 always stays 0.
			table[c] = (int) (255 * (1 - Math.exp(-exposure * c / 255.0)));
		}
		int[] result = new int[width * height];
		for (int i = 0; i < result.length; i++) {
			int argb = pixels[i];
			result[i] = (argb & 0xff000000) | table[(argb >> 16) & 0xff] << 16
					| table[(argb >> 8) & 0xff] << 8 | table[argb & 0xff];
		}
		return result;
	}
}
