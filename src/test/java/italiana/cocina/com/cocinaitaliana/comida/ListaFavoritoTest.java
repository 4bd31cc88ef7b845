/*
 * Checks the favourites screen. Each test launches so the dishes exist, marks the chosen ids as
 * favourite through DBhelper, then opens ListaFavorito and reads its ListView. The tests cover the
 * empty-list toast, listing and opening a detail, removing rows through the multi-choice action
 * mode with singular and plural texts, and drawer and back navigation, including the reload on
 * restart. The action mode is read from the ListView's private field, so the tests see its title
 * and menu as the user would.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import italiana.cocina.com.cocinaitaliana.Arranque;
import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;
import italiana.cocina.com.cocinaitaliana.modelos.Platos;

@RunWith(RobolectricTestRunner.class)
public class ListaFavoritoTest {

    private DBhelper db;

    @Before
    public void arrancar() throws InterruptedException {
        Arranque.lanzar();
        db = new DBhelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Favourites are written before the activity is built, so the list it reads during setup
     * includes them.
     */
    private ListView abrirConFavoritos(String... ids) {
        for (String id : ids) {
            db.actualizarFavoritos("v", id);
        }
        ListaFavorito lista = Robolectric.buildActivity(ListaFavorito.class).setup().get();
        return (ListView) lista.findViewById(R.id.lista_de_favoritos);
    }

    private String id(ListView lista, int posicion) {
        return ((Platos) lista.getItemAtPosition(posicion)).get_id();
    }

    private ActionMode modo(ListView lista) {
        // mChoiceActionMode is the ListView's private multi-choice mode; the discard test expects
        // it to be null once the mode has ended.
        return ReflectionHelpers.getField(lista, "mChoiceActionMode");
    }

    @Test
    public void sinFavoritosAvisaConUnToast() {
        // With no ids marked, the list is empty and a toast tells the user there are no favourites
        // yet.
        assertEquals(0, abrirConFavoritos().getCount());
        assertEquals("Aún no tienes platos favoritos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muestraSoloLosFavoritosYAbreSuDetalle() {
        ListView lista = abrirConFavoritos("5", "20");
        assertEquals(2, lista.getCount());
        // Ids marked as 5 then 20 appear in that order.
        assertEquals("5", id(lista, 0));
        // getView with a null convertView builds a fresh row for position 1, which is dish 20.
        View fila = lista.getAdapter().getView(1, null, lista);
        assertEquals("Focaccia genovesa", ((TextView) fila.findViewById(R.id.textView_titulo)).getText().toString());
        assertEquals(R.drawable.plato, shadowOf(((ImageView) fila.findViewById(R.id.imageViewMiniatura)).getDrawable()).getCreatedFromResId());

        // Clicking that row starts DetalleComida with its id, "20", under PLATO_ID.
        lista.performItemClick(fila, 1, 1);
        Intent detalle = shadowOf((ListaFavorito) lista.getContext()).getNextStartedActivity();
        assertEquals(DetalleComida.class.getName(), detalle.getComponent().getClassName());
        assertEquals("20", detalle.getStringExtra(MainActivity.PLATO_ID));
    }

    @Test
    public void eliminaVariosFavoritosDesplazandoLasPosiciones() {
        ListView lista = abrirConFavoritos("2", "9", "30", "41");
        // Checking positions 0, 2 and 3 selects ids 2, 30 and 41 and leaves 9 unchecked. The title
        // counts three. A checked row gets the selection colour as its background, while an
        // unchecked row has no background.
        lista.setItemChecked(0, true);
        lista.setItemChecked(2, true);
        lista.setItemChecked(3, true);
        assertEquals("3 items seleccionados", modo(lista).getTitle().toString());
        int color = RuntimeEnvironment.getApplication().getResources().getColor(R.color.seleccion_multiple_favorito);
        assertEquals(color, ((ColorDrawable) lista.getAdapter().getView(2, null, lista).getBackground()).getColor());
        assertNull(lista.getAdapter().getView(1, null, lista).getBackground());

        // Discard removes every checked row at once. Exactly the unchecked dish 9 must remain, and
        // each removed id must read "f". The toast reports three removed, and the action mode
        // ends.
        modo(lista).getMenu().performIdentifierAction(R.id.discard, 0);
        assertEquals(1, lista.getCount());
        assertEquals("9", id(lista, 0));
        assertEquals("f", db.leerFavorito("2"));
        assertEquals("v", db.leerFavorito("9"));
        assertEquals("f", db.leerFavorito("30"));
        assertEquals("f", db.leerFavorito("41"));
        assertEquals("3 items eliminados", ShadowToast.getTextOfLatestToast());
        assertNull(modo(lista));
    }

    @Test
    public void unSoloItemSeNombraEnSingular() {
        ListView lista = abrirConFavoritos("3", "4");
        lista.setItemChecked(0, true);
        lista.setItemChecked(1, true);
        // Checking 0 and 1 and then unchecking 0 leaves only id 4 selected, so the title and the
        // toast take the singular form.
        lista.setItemChecked(0, false);
        assertEquals("1 item seleccionado", modo(lista).getTitle().toString());

        modo(lista).getMenu().performIdentifierAction(R.id.discard, 0);
        assertEquals("3", id(lista, 0));
        assertEquals("f", db.leerFavorito("4"));
        assertEquals("1 item eliminado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navegaAInicioYSeRecargaAlVolver() {
        // Keeps the controller so the test can drive later lifecycle steps.
        ActivityController<ListaFavorito> control = Robolectric.buildActivity(ListaFavorito.class).setup();
        ListaFavorito favoritos = control.get();
        ListView drawer = (ListView) favoritos.findViewById(R.id.lista_left_drawer);
        // Row 1 is this screen, so it starts nothing; row 0 starts MainActivity.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        assertNull(shadowOf(favoritos).getNextStartedActivity());
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(favoritos).getNextStartedActivity().getComponent().getClassName());

        // After stop and restart the screen starts a new ListaFavorito, which is how it reloads
        // its list on return.
        control.pause().stop().restart();
        assertEquals(ListaFavorito.class.getName(), shadowOf(favoritos).getNextStartedActivity().getComponent().getClassName());

        // Back finishes this screen and also starts MainActivity.
        favoritos.onBackPressed();
        assertTrue(favoritos.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(favoritos).getNextStartedActivity().getComponent().getClassName());
    }
}
