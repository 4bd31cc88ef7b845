package italiana.cocina.com.cocinaitaliana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import italiana.cocina.com.cocinaitaliana.comida.LauncherActivity;
import italiana.cocina.com.cocinaitaliana.comida.MainActivity;
import italiana.cocina.com.cocinaitaliana.modelos.Platos;

/**
 * El arranque: lo que hace un teléfono tras instalar la app, en Robolectric. Abre LauncherActivity,
 * espera a que termine de insertar los platos, sigue su intent hasta MainActivity e imprime esa pantalla.
 * No comprueba nada: no es un test (mvn test no lo ejecuta); lo ejecuta `mvn -q test -Dtest=Arranque`.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    /** Abre LauncherActivity, espera a que termine (su AsyncTask corre en otro hilo) y devuelve el intent que lanzó. */
    public static Intent lanzar() throws InterruptedException {
        // setup() runs create, start and resume, which starts the dish insertion on another
        // thread, so the launcher is not finished yet when this returns.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits at most 1000 rounds of 10 ms, about ten seconds. If the launcher never finishes,
        // the loop just ends and whatever it started so far is returned, possibly null.
        for (int i = 0; i < 1000 && !launcher.isFinishing(); i++) {
            Thread.sleep(10);
            // Running the main looper lets work posted back to the main thread happen; without it
            // the launcher could never finish.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void arrancar() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, lanzar()).setup().get();
        System.out.println(((Toolbar) main.findViewById(R.id.activity_my_toolbar)).getTitle());
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        for (int i = 0; i < grilla.getCount(); i++) {
            System.out.println("  " + ((Platos) grilla.getItemAtPosition(i)).get_titulo());
        }
    }
}
