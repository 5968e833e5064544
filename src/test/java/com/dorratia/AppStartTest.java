/*
 * Drives the app's start from the splash screen to the slider in three ways. The first is a
 * launcher start that also renders the slider into target/start.png. The second is a start
 * carrying a notification's extras. The third is an offline start that moves on only after the
 * retry view is tapped. Each test uses the inherited start and follow helpers, so the splash
 * screen is stopped once the slider it launched is brought up.
 */
package com.dorratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorratia.activities.SliderActivity;
import com.dorratia.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches SplashActivity as the launcher does, follows it to the screen it opens and
 * saves a picture of that screen as target/start.png. README: mvn -B test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensTheSliderAfterTheLogo() throws Exception {
        // The component is set explicitly, so the intent names SplashActivity just as the
        // launcher's would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dorratia", SplashActivity.class.getName());
        start(SplashActivity.class, launcher);
        SliderActivity slider = follow(SliderActivity.class);

        View screen = slider.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080 by 1920 gives the decor view a size before it
        // is drawn. The bitmap is made the same size, so nothing is cropped.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }

    @Test
    public void aNotificationTapOpensTheSliderToo() {
        // Only the action and the click_id extra differ from a launcher start. The test passes if
        // the splash screen still ends at the slider.
        start(SplashActivity.class, new Intent("com.dorratia").putExtra("click_id", "7"));
        follow(SliderActivity.class);
    }

    @Test
    public void offlineStartWaitsForTheRetryButton() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the splash screen shows the toast and the retry view instead of
        // moving on.
        shadowOf(network).setActiveNetworkInfo(null);
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, current.get().findViewById(R.id.no_internet_tv).getVisibility());

        // Connectivity comes back before the tap, so the retry leads on to the slider.
        shadowOf(network).setActiveNetworkInfo(online);
        click(R.id.no_internet_tv);
        follow(SliderActivity.class);
    }
}
