package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvofen.android.keno.KenoTestBase;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): not a test. Starts the stand-in server on the port that api_url names,
 * starts the launcher activity resolved from the manifest under Robolectric with the app's application
 * class (or, with -Dstart.screen=market, logs in as demo and opens the first market), writes what it
 * shows to target/start.png and prints its visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends KenoTestBase {
    @Test
    public void start() throws Exception {
        Activity activity;
        if ("market".equals(System.getProperty("start.screen"))) {
            HomeActivity home = loginToHome();
            ((ViewGroup) home.findViewById(KenoViewIds.gridview)).getChildAt(0).performClick();
            activity = next(home);
        } else {
            activity = startLauncher();
        }
        for (int i = 0; i < 20; i++) {
            advance(100);
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("started " + activity.getClass().getName() + ", screen written to " + out.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
