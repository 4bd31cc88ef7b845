package italiana.cocina.com.cocinaitaliana.comida;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import italiana.cocina.com.cocinaitaliana.Arranque;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private int filas(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void primerArranqueInsertaLosPlatosYElSegundoNoInsertaNada() throws InterruptedException {
        Intent primero = Arranque.lanzar();
        assertEquals(MainActivity.class.getName(), primero.getComponent().getClassName());
        DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
        assertEquals(58, filas(db.leer()));
        assertEquals(1, filas(db.leerComprobacion()));

        // segundo arranque: la fila de comprobación ya está, abre MainActivity de inmediato
        LauncherActivity otra = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(otra).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, otra.isFinishing());
        assertEquals(58, filas(db.leer()));
        assertEquals(1, filas(db.leerComprobacion()));
    }
}
