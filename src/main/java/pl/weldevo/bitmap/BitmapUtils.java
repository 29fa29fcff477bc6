/*
 * Loads bitmaps from app resources or assets and makes resized, scaled, mirrored or subsampled
 * copies with BitmapFactory and the Bitmap factory methods. Most loaders decode the full image and
 * then pass it to scale or resize. loadResourceSampled instead has the decoder skip pixels and
 * then scales what is left. No state is kept between calls.
 */
package pl.weldevo.bitmap;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	
	
	public static Bitmap loadResourceScaled(int resourceId, float scale, Resources resources) {
		
		Bitmap result = loadResource(resourceId, resources);
		return scale(result, scale);
	}
	
	public static Bitmap loadResourceSized(int resourceId, int width, int height, Resources resources) {
		
		Bitmap result = loadResource(resourceId, resources);
		return Bitmap.createScaledBitmap(result, width, height, true);
		
	}
	
	public static Bitmap loadResource(int resourceId, Resources resources) {
		
		return BitmapFactory.decodeResource(resources, resourceId);
	}
	

	public static Bitmap loadAsset(AssetManager assets, String filename) {
		try (InputStream in = assets.open(filename)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// A missing or unreadable asset gives null instead of an exception, and resize passes
			// that null through.
			return null;
		}
	}
	
	public static Bitmap loadAssetSized(AssetManager assets, String filename, int width, int height) {
		
		Bitmap result = loadAsset(assets, filename);
		return resize(result, width, height);
	}
	
	public static Bitmap scale(Bitmap bitmap, float scale) {
		
		// Casting truncates, so a 101-pixel width at scale 0.5 gives 50, not 51.
		int width = (int)(bitmap.getWidth()*scale);
		int height = (int)(bitmap.getHeight()*scale);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
	
	public static Bitmap resize(Bitmap bitmap, int width, int height) {
		
		Bitmap result = null;
		if (bitmap != null) {
			result = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		
		return result;
	}
	
	public enum FlipDirection {VERTICAL, HORIZONTAL};
	public static Bitmap flip(Bitmap bitmap, FlipDirection direction) {
		
        Matrix matrix = new Matrix();
        if (direction == FlipDirection.VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        }
        else if (direction == FlipDirection.HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        }
        else {
            // Reached only for a null direction, since the enum has two values; the input is
            // returned unchanged.
            return bitmap;
        }
    
        Bitmap mirrorBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return mirrorBitmap;
    }
	
	
	// Largest power-of-two sample size that does not decode below the requested scale
	private static int computeSampleSize(float scale) {
		if (scale <= 0.0f || scale > 0.5f) {
			return 1;
		}
		
		int result = 1;
		// Doubles while the decoded size would still be at least the target. Scale 0.25 passes at
		// 1 and 2 and stops at 4; scale 0.3 stops at 2.
		while (0.5f / result >= scale) {
			result *= 2;
		}
    
		return result;
	}
	
	public static Bitmap loadResourceSampled(int resourceId, float scale, Resources resources) {
		if (scale <= 0.0f) {
			throw new IllegalArgumentException("scale must be > 0");
		}
	
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
	
		Bitmap result = null;
		if (scale > 0.5f) {
			result = BitmapUtils.loadResource(resourceId, resources);
		} else {
			options.inSampleSize = computeSampleSize(scale);
			result = BitmapFactory.decodeResource(resources, resourceId, options);
		}
		
		if (scale != 1.0f) {
			// Rescales what the decoder left. With scale 0.3 and sample size 2 the bitmap is at
			// half size, so scaling it by 0.6 gives 0.3 of the original.
			scale *= options.inSampleSize;
			result = scale(result, scale);
		}
		
		return result;
	}
}
