/*
 * Runs the same share and ad checks over the main, detail and favourites screens. pantallas
 * launches once so dishes exist and then builds all three through setup. Share must open a chooser
 * around a plain-text send intent. Every screen must carry a standard banner that survives a full
 * lifecycle, and MainActivity must also hold an interstitial with a listener. With no network the
 * banner hides in portrait but stays visible in landscape.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import italiana.cocina.com.cocinaitaliana.Arranque;
import italiana.cocina.com.cocinaitaliana.R;

/** Lo que tienen las tres pantallas: compartir y publicidad. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    /**
     * Each call launches again and builds new screens, so screens built after a configuration
     * change pick it up. MainActivity receives the launch intent, and DetalleComida receives dish
     * 1.
     */
    private List<ActivityController<? extends Activity>> pantallas() throws InterruptedException {
        Intent inicio = Arranque.lanzar();
        return Arrays.asList(
                Robolectric.buildActivity(MainActivity.class, inicio).setup(),
                Robolectric.buildActivity(DetalleComida.class, new Intent().putExtra(MainActivity.PLATO_ID, "1")).setup(),
                Robolectric.buildActivity(ListaFavorito.class).setup());
    }

    private AdView banner(Activity pantalla) {
        // The banner is the first and only checked child of layoutAd.
        return (AdView) ((LinearLayout) pantalla.findViewById(R.id.layoutAd)).getChildAt(0);
    }

    @Test
    public void compartirAbreElSelectorEnCadaPantalla() throws InterruptedException {
        for (ActivityController<? extends Activity> control : pantallas()) {
            Activity pantalla = control.get();
            ((Toolbar) pantalla.findViewById(R.id.activity_my_toolbar)).getMenu().performIdentifierAction(R.id.action_compartir, 0);
            Intent selector = shadowOf(pantalla).getNextStartedActivity();
            // The share action wraps a text/plain ACTION_SEND intent in a chooser titled
            // "Compartir con". The subject is the app name and the text is titulo_descarga_extra.
            assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
            assertEquals("Compartir con", selector.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, envio.getAction());
            assertEquals("text/plain", envio.getType());
            assertEquals("Cocina Italiana", envio.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(pantalla.getString(R.string.titulo_descarga_extra), envio.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void cadaPantallaLlevaSuBannerYMainSuIntersticial() throws InterruptedException {
        List<ActivityController<? extends Activity>> controles = pantallas();
        // The interstitial is read from MainActivity's private field; index 0 of the list is
        // MainActivity.
        InterstitialAd intersticial = ReflectionHelpers.getField(controles.get(0).get(), "interstitial");
        assertNotNull(intersticial.getAdListener());
        for (ActivityController<? extends Activity> control : controles) {
            AdView banner = banner(control.get());
            assertEquals(AdSize.BANNER, banner.getAdSize());
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Runs each screen through pause, resume, pause, stop and destroy, so the banner's
            // lifecycle calls run in every state without throwing.
            control.pause().resume().pause().stop().destroy();
        }
    }

    @Test
    public void sinConexionElBannerSeOcultaSoloEnVertical() throws InterruptedException {
        ConnectivityManager red = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes every screen built afterwards see no connection.
        shadowOf(red).setActiveNetworkInfo(null);
        for (ActivityController<? extends Activity> control : pantallas()) {
            assertEquals(View.GONE, banner(control.get()).getVisibility());
        }
        // Adds the landscape qualifier to the current configuration. Screens built after this must
        // show the banner even without a network, while the portrait ones hid it.
        RuntimeEnvironment.setQualifiers("+land");
        for (ActivityController<? extends Activity> control : pantallas()) {
            assertEquals(View.VISIBLE, banner(control.get()).getVisibility());
        }
    }
}
