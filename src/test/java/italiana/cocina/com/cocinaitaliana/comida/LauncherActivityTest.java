/*
 * Checks the first-launch setup. LauncherActivity shows a progress dialog, inserts the dishes and
 * starts MainActivity. A later launch finds the single check row and moves on at once. A database
 * upgrade empties both the dishes and the check row, so the next launch inserts again. Every count
 * goes through filas, which closes its cursor.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import italiana.cocina.com.cocinaitaliana.Arranque;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Returns the row count and closes the cursor, so that repeated reads in one test leave none
     * open.
     */
    private int filas(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void primerArranqueInsertaLosPlatosYElSegundoNoInsertaNada() throws InterruptedException {
        Intent primero = Arranque.lanzar();
        assertEquals(MainActivity.class.getName(), primero.getComponent().getClassName());
        ProgressDialog dialogo = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Preparando las recetas…", shadowOf(dialogo).getMessage().toString());
        // By the time lanzar returns the launcher has finished, so the dialog must already be
        // dismissed.
        assertFalse(dialogo.isShowing());
        DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
        assertEquals(58, filas(db.leer()));
        // The single row from leerComprobacion is what tells later launches that the inserts are
        // done.
        assertEquals(1, filas(db.leerComprobacion()));

        // segundo arranque: la fila de comprobación ya está, abre MainActivity de inmediato
        LauncherActivity otra = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // No waiting is needed here, because the intent is already there after setup. The counts
        // stay at 58 and 1, so nothing was inserted twice.
        assertEquals(MainActivity.class.getName(), shadowOf(otra).getNextStartedActivity().getComponent().getClassName());
        assertTrue(otra.isFinishing());
        assertEquals(58, filas(db.leer()));
        assertEquals(1, filas(db.leerComprobacion()));
    }

    @Test
    public void alActualizarLaBaseElArranqueVuelveAInsertarLosPlatos() throws InterruptedException {
        Arranque.lanzar();
        DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
        // Calling onUpgrade directly from version 1 to 2 on the open database stands for an app
        // update.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, filas(db.leer()));
        assertEquals(0, filas(db.leerComprobacion()));
        Arranque.lanzar();
        assertEquals(58, filas(db.leer()));
        assertEquals(1, filas(db.leerComprobacion()));
    }

    @Test
    public void cadaPlatoGuardaSusCadenasEnSuColumna() throws InterruptedException {
        Arranque.lanzar();
        Application app = RuntimeEnvironment.getApplication();
        DBhelper db = new DBhelper(app);
        String[] cadenas = {"im", "t", "pre", "in", "por", "f", "m"};
        for (int i = 1; i <= 58; i++) {
            Cursor plato = db.leerUno(String.valueOf(i));
            for (int c = 0; c < cadenas.length; c++) {
                // Column c+1 of dish i must hold the string resource named prefix + i. For
                // example, dish 7 column 3 must equal resource "pre7". The "f" prefix uses "f1"
                // for every dish. The resource name is also the assertion message, so a failure
                // shows which string differs.
                String nombre = cadenas[c] + (cadenas[c].equals("f") ? 1 : i);
                assertEquals(nombre, app.getString(app.getResources().getIdentifier(nombre, "string", app.getPackageName())), plato.getString(c + 1));
            }
            plato.close();
        }
    }
}
