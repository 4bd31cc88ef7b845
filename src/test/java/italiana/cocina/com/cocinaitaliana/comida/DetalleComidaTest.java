/*
 * Checks the dish detail screen against the database. Before each test the launcher runs so the
 * dishes exist. The test then opens DetalleComida with a dish id and compares its two tabs, its
 * favourite star and its drawer navigation with what DBhelper reads for that same id. Favourite
 * changes made through the toolbar menu are checked by reading them back from the database, not
 * from the activity. Reopening the activity for the same id shows whether the stored state, rather
 * than the old activity's state, drives the star.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import italiana.cocina.com.cocinaitaliana.Arranque;
import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;

@RunWith(RobolectricTestRunner.class)
public class DetalleComidaTest {

    /**
     * Read-only view of the rows and favourite flags that the activity writes; a new one is
     * created before each test, after the dishes are inserted.
     */
    private DBhelper db;

    @Before
    public void arrancar() throws InterruptedException {
        // The detail tests rely on the dishes being inserted before any detail screen opens, so
        // the launch must come first.
        Arranque.lanzar();
        db = new DBhelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the activity through setup (create, start, resume) with the dish id under
     * MainActivity.PLATO_ID, the key ListaFavorito also uses when it starts this screen.
     */
    private DetalleComida abrir(String id) {
        return Robolectric.buildActivity(DetalleComida.class,
                new Intent().putExtra(MainActivity.PLATO_ID, id)).setup().get();
    }

    /**
     * Turns the shown text into a String so assertEquals can compare it with a Cursor column.
     */
    private String texto(DetalleComida detalle, int id) {
        return ((TextView) detalle.findViewById(id)).getText().toString();
    }

    @Test
    public void lasDosPestanasMuestranElPlato() {
        DetalleComida detalle = abrir("7");
        // Cursor columns are compared by index: 2 with the name, 3 with the preparation, 4 with
        // the ingredients and 5 with the portions.
        Cursor plato = db.leerUno("7");
        ViewPager pager = (ViewPager) detalle.findViewById(R.id.pager);
        assertEquals("Plato", pager.getAdapter().getPageTitle(0));
        assertEquals("Preparación", pager.getAdapter().getPageTitle(1));
        // The tab strip keeps its tab views in a LinearLayout as its first child. There must be
        // exactly two, and the second label must match page title 1.
        LinearLayout pestanas = (LinearLayout) ((PagerSlidingTabStrip) detalle.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, pestanas.getChildCount());
        assertEquals("Preparación", ((TextView) pestanas.getChildAt(1)).getText().toString());

        assertEquals(plato.getString(2), texto(detalle, R.id.tex_nombre_plato));
        assertEquals(plato.getString(4), texto(detalle, R.id.ingredientes));
        assertEquals(plato.getString(5), texto(detalle, R.id.porciones));
        // The image is identified by the drawable resource it was created from, which the
        // Robolectric shadow records.
        assertEquals(R.drawable.plato, shadowOf(((ImageView) detalle.findViewById(R.id.imagen_plato)).getDrawable()).getCreatedFromResId());
        assertEquals(plato.getString(3), texto(detalle, R.id.preparacion));
    }

    private Menu menu(DetalleComida detalle) {
        return ((Toolbar) detalle.findViewById(R.id.activity_my_toolbar)).getMenu();
    }

    /**
     * Reads the resource id behind the star icon, so that the filled and empty stars can be told
     * apart.
     */
    private int iconoEstrella(DetalleComida detalle) {
        return shadowOf(menu(detalle).findItem(R.id.action_fav).getIcon()).getCreatedFromResId();
    }

    @Test
    public void laEstrellaGuardaElFavoritoEnLaBase() {
        // Dish 12 starts with the empty star. One toggle through action_fav swaps the icon and
        // stores "v" for 12 only, while its neighbour 11 stays "f". A new activity for 12 then
        // shows the filled star, and toggling there writes "f" back.
        DetalleComida detalle = abrir("12");
        assertEquals(R.drawable.rating_not_important, iconoEstrella(detalle));

        menu(detalle).performIdentifierAction(R.id.action_fav, 0);
        assertEquals(R.drawable.rating_important, iconoEstrella(detalle));
        assertEquals("v", db.leerFavorito("12"));
        assertEquals("f", db.leerFavorito("11"));

        DetalleComida otraVez = abrir("12");
        assertEquals(R.drawable.rating_important, iconoEstrella(otraVez));
        menu(otraVez).performIdentifierAction(R.id.action_fav, 0);
        assertEquals(R.drawable.rating_not_important, iconoEstrella(otraVez));
        assertEquals("f", db.leerFavorito("12"));
    }

    @Test
    public void elDrawerLlevaAInicioYAFavoritosYHomeVuelve() {
        DetalleComida detalle = abrir("3");
        ListView drawer = (ListView) detalle.findViewById(R.id.lista_left_drawer);
        // Drawer row 0 starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set. The flag is masked,
        // so other flags may also be present.
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        Intent inicio = shadowOf(detalle).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Row 1 starts the favourites screen.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        assertEquals(ListaFavorito.class.getName(), shadowOf(detalle).getNextStartedActivity().getComponent().getClassName());

        // The Home item finishes this activity and does not start another.
        detalle.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detalle.isFinishing());
    }
}
