package pl.weldevo.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.weldevo.simpleviolintuner.R;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void loadsResourceBitmapAtTheAskedSize() {
        Bitmap bitmap = BitmapUtils.loadResourceSized(R.drawable.no_ads, 120, 40,
                RuntimeEnvironment.getApplication().getResources());
        assertEquals(120, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
    }
}
