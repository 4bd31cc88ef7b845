/*
 * Checks the main screen opened with the intent the launcher produces. The grid must list all 58
 * dishes sorted by title and open the dish tapped. The drawer must toggle from the toolbar button
 * and navigate, and the Home item must finish the screen. The drawer is moved to its end state by
 * hand, through the looper and computeScroll.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;

import italiana.cocina.com.cocinaitaliana.Arranque;
import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;
import italiana.cocina.com.cocinaitaliana.modelos.Platos;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void arrancar() throws InterruptedException {
        // Runs the launch before each test and passes its intent on, so MainActivity starts with
        // the extras the launcher gave it and the grid has data.
        main = Robolectric.buildActivity(MainActivity.class, Arranque.lanzar()).setup().get();
    }

    @Test
    public void laGrillaMuestraLosPlatosPorTituloYAbreElDetalle() {
        assertEquals("Cocina Italiana", ((Toolbar) main.findViewById(R.id.activity_my_toolbar)).getTitle());
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        assertEquals(58, grilla.getCount());
        // Each title must compare strictly below the next one, so the titles are in ascending
        // order with no duplicates.
        for (int i = 1; i < 58; i++) {
            Platos anterior = (Platos) grilla.getItemAtPosition(i - 1);
            assertTrue(anterior.get_titulo().compareTo(((Platos) grilla.getItemAtPosition(i)).get_titulo()) < 0);
        }
        // A cell built for position 3 must show the title and image of the item at that same
        // position.
        View celda = grilla.getAdapter().getView(3, null, grilla);
        Platos plato = (Platos) grilla.getItemAtPosition(3);
        assertEquals(plato.get_titulo(), ((TextView) celda.findViewById(R.id.textView_superior)).getText().toString());
        assertEquals(R.drawable.plato, shadowOf(((ImageView) celda.findViewById(R.id.imageView_imagen)).getDrawable()).getCreatedFromResId());

        grilla.performItemClick(celda, 3, 3);
        Intent detalle = shadowOf(main).getNextStartedActivity();
        assertEquals(DetalleComida.class.getName(), detalle.getComponent().getClassName());
        // The extra key here is the literal "extraId". The id is looked up through DBhelper, and
        // column 2 of that row must equal the tapped title, which ties the grid position to its
        // database row.
        String id = detalle.getStringExtra("extraId");
        assertEquals(plato.get_titulo(), new DBhelper(main).leerUno(id).getString(2));
    }

    /** Robolectric no dibuja: el drawer termina su animación al calcular su desplazamiento. */
    private void deslizar(DrawerLayout drawer) {
        // The clock must advance before computeScroll so the animation has run its time. The last
        // idle runs what computeScroll posts, such as the open or closed state change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void elDrawerLlevaAInicioYAFavoritos() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView lista = (ListView) main.findViewById(R.id.lista_left_drawer);
        assertEquals(2, lista.getCount());
        View fila = lista.getAdapter().getView(1, null, lista);
        assertEquals("Favoritos", ((TextView) fila.findViewById(R.id.textView_titulo_item_drawer)).getText().toString());
        assertEquals(R.drawable.ic_favorito, shadowOf(((ImageView) fila.findViewById(R.id.imageView1_drawer)).getDrawable()).getCreatedFromResId());

        ArrayList<View> botonDelDrawer = new ArrayList<>();
        // The toolbar's drawer toggle is found by its content description, the same button the
        // user taps.
        main.findViewById(R.id.activity_my_toolbar).findViewsWithText(botonDelDrawer, "Abrir menú", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        botonDelDrawer.get(0).performClick();
        deslizar(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Row 0 is this screen: the drawer closes and no activity starts.
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        deslizar(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(main).getNextStartedActivity());

        lista.performItemClick(lista.getChildAt(1), 1, 1);
        assertEquals(ListaFavorito.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The Home item finishes the main screen.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(main.isFinishing());
    }
}
