/*
 * Starts a local API stub server, points the app's base URL at it, launches one Activity under
 * Robolectric, saves a PNG of its window and prints the visible texts. The Activity is found by
 * simple name among those the manifest declares, and string extras come from a system property.
 * The main looper runs for a fixed time before the capture so that asynchronous loads can finish.
 */
package com.valrizo.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrizo.shoppingguide.network.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stub.ApiStubServer;

/**
 * The host's part for a start by hand (not a test): starts the API stand-in, starts one Activity
 * (-Dactivity=simple name, IndexActivity by default; -Dextras=key=value,...), renders its window
 * to target/screens/NAME.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, which is read back through server.port(); the
        // data file comes from -Ddata or the default path.
        ApiStubServer server = ApiStubServer.start(0, System.getProperty("data", "stubs/server/data.json"));
        // The base URL is set before the Activity is built, so code that reads this property while
        // the page starts sees the stub's port.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        String name = System.getProperty("activity", "IndexActivity");
        Intent intent = new Intent();
        // A declared activity matches on the suffix "." + name; for example, IndexActivity matches
        // a class name ending in ".IndexActivity". If several match, the last one in the list
        // wins.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                intent.setClassName(RuntimeEnvironment.getApplication(), info.name);
            }
        }
        // A name that matches no declared activity leaves the component unset and stops the run
        // here.
        if (intent.getComponent() == null) {
            throw new IllegalArgumentException("no Activity named " + name + " in the manifest");
        }
        // Extras are split on commas and then on the first '=', so "id=5,q=a=b" gives id "5" and q
        // "a=b". Entries without '=' are skipped, and every value is put as a String.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // The class name comes from the manifest entry, so the unchecked cast holds for any
        // matched activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 150 rounds of idling the looper with a 20 ms sleep give about 3 seconds for callbacks
        // posted from background threads to run.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup(), so its width and height give the bitmap's
        // size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens when it is missing, so the stream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
        printTexts(root);
        // The server is stopped only at the end of a normal run; if an earlier step throws, this
        // line is not reached.
        server.stop();
    }

    /**
     * Walks the tree depth first and prints the text of each visible TextView that has some. A
     * view that is not VISIBLE is skipped with its whole subtree, and subclasses such as Button
     * are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
