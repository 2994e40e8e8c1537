package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ru.lantavio.carservice.Activity.ActivityMain;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches ActivityMain under Robolectric as Android's launcher does, lets the main
 * looper run, and writes each window on the screen (the activity's, then each dialog's) to
 * target/screens as PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.replacement.free", ActivityMain.class.getName());
        Activity activity = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getLocalClassName() + ", service started: "
                + shadowOf(activity).getNextStartedService());

        File dir = new File("target/screens");
        dir.mkdirs();
        View main = activity.getWindow().getDecorView();
        write(main, new File(dir, "activity.png"));
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        int dialogs = 0;
        for (View root : roots) {
            if (root != main) {
                write(root, new File(dir, "dialog-" + ++dialogs + ".png"));
            }
        }
    }

    private static void write(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getPath());
    }
}
