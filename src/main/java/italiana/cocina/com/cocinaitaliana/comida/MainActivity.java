/*
 * Builds the home screen: a grid of every dish row read through DBhelper, sorted by title, plus a
 * banner ad, an interstitial ad shown as soon as it loads, a two-entry navigation drawer and a
 * share action. onCreate loads all rows via addToGrilla into arrayGrillaPlatos, sorts that list
 * with ordenarArrayAlfabeticamente, and gives it to CustonAdapter before the adapter is attached
 * to the GridView. Tapping a cell opens DetalleComida with the dish id under PLATO_ID, the same
 * extra key ListaFavorito uses. The drawer links to ListaFavorito, and both ad views follow the
 * activity lifecycle through onPause, onResume and onDestroy.
 */
package italiana.cocina.com.cocinaitaliana.comida;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.adaptadores.AdapterDrawerNavegator;
import italiana.cocina.com.cocinaitaliana.adaptadores.CustonAdapter;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;
import italiana.cocina.com.cocinaitaliana.modelos.Platos;
import italiana.cocina.com.cocinaitaliana.modelos.PrimitivoDawer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends ActionBarActivity {

    /**
     * Holds all dishes whatever their favourite flag; it is sorted in place before the grid
     * adapter is attached.
     */
    ArrayList<Platos> arrayGrillaPlatos = new ArrayList<>();
    ArrayList<PrimitivoDawer> arrayListAdapter = new ArrayList<PrimitivoDawer>();
    GridView grilla;
    CustonAdapter adaptadorGrilla;
    AdapterDrawerNavegator adapterDrawerNavegator;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private AdView adView;
    private InterstitialAd interstitial;

    /**
     * Intent extra key for the dish id sent to DetalleComida, both from this grid and from the
     * favourites list.
     */
    public static final String PLATO_ID = "extraId";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        //Publicidad interstitial
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        // Crea una solicitud de anuncios.
        AdRequest adRequestIntersticial = new AdRequest.Builder().build();
        interstitial.loadAd(adRequestIntersticial);

        // Asocia un listener a la publicidad.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }


        });


        //Seccion de AdView
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        adView.setAdSize(AdSize.BANNER);

        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Hidden only when offline and in portrait; in landscape the banner stays even without a
        // network.
        if (!isOnline() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adView.setVisibility(View.GONE);
        }

        drawerList = (ListView) findViewById(R.id.lista_left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        arrayListAdapter.add(new
                PrimitivoDawer(getString(R.string.nombre_entrada_draewer_home),
                getString(R.string.nombre_imagen_home_drawable)));
        arrayListAdapter.add(new
                PrimitivoDawer(getString(R.string.nombre_entrada_draewer_favorito),
                getString(R.string.nombre_imagen_favorito_drawable)));
        adapterDrawerNavegator = new AdapterDrawerNavegator(this, arrayListAdapter);
        drawerList.setAdapter(adapterDrawerNavegator);

        // Position 0 is this screen and only closes the drawer. Position 1 opens ListaFavorito
        // with CLEAR_TOP, which finishes any activities above an existing favourites screen.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pocicion, long id) {
                switch (pocicion) {
                    case 0:
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(0, false);
                        break;

                    case 1:
                        Intent i = new Intent(getApplicationContext(), ListaFavorito.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(1, false);
                        break;


                }
            }
        });


        drawerList.setItemChecked(0, false);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_abrir, R.string.drawer_cerrar);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);

        // The helper is opened before leer and closed after the cursor loop has copied every row.
        DBhelper helper = new DBhelper(getApplicationContext());
        helper.abrir();

        grilla = (GridView) findViewById(R.id.gridView);
        Cursor cursorGrilla = helper.leer();

        // An empty cursor makes moveToFirst return false, which leaves the grid empty.
        if (cursorGrilla.moveToFirst()) {

            do {

                addToGrilla(cursorGrilla);
            }
            while (cursorGrilla.moveToNext());

        }

        helper.cerar();

        //Seccion parar el adaptador
        adaptadorGrilla = new CustonAdapter(this, arrayGrillaPlatos);
        ordenarArrayAlfabeticamente();
        grilla.setAdapter(adaptadorGrilla);

        //Seccion para que vaya a otra ventana y al clokear
        //enviar un String con los datos para el detalle de cada plato
        grilla.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> grilla, View arg1, int pocicion, long arg3) {

                Platos PlatoClikeado = (Platos) grilla.getItemAtPosition(pocicion);
                //crear intent
                Intent intent = new Intent(getApplicationContext(), DetalleComida.class);
                //enviar en el extra el id del plato seleccionado
                intent.putExtra(PLATO_ID, PlatoClikeado.get_id());
                //iniciar activity
                startActivity(intent);

            }
        });



    }

    /**
     * The isLoaded check keeps show from running before an ad is ready; the ad listener calls this
     * once loading completes.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();


        }
    }



    /**
     * Uses the same column layout as the favourites screen (0 id, 2 title, 7 thumbnail, 6
     * favourite flag), but adds every row whatever the flag holds.
     */
    private void addToGrilla(Cursor cursorGrilla) {
        String idGrilla, tituloGrilla, miniaturaGrilla, favorito;
        idGrilla = cursorGrilla.getString(0);
        tituloGrilla = cursorGrilla.getString(2);
        miniaturaGrilla = cursorGrilla.getString(7);
        favorito = cursorGrilla.getString(6);
        arrayGrillaPlatos.add(new Platos(idGrilla, tituloGrilla, miniaturaGrilla, favorito));
    }

    //Metodo para ordenar el arraylist alfabeticamente
    private void ordenarArrayAlfabeticamente() {
        Collections.sort(arrayGrillaPlatos, new Comparator<Platos>() {
            @Override
            public int compare(Platos plato1, Platos plato2) {
                // String.compareTo orders by UTF-16 code units and is case-sensitive. For example,
                // "Zuppa" sorts before "antipasto" because 'Z' (90) is lower than 'a' (97).
                return plato1.get_titulo().compareTo(plato2.get_titulo());
            }

        });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing here, after the state is restored, makes the drawer icon reflect whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSelecionado = true;

        // Unlike on the favourites screen, the drawer toggle is not consulted here; home goes
        // straight to the superclass back handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

            case R.id.action_compartir:
                Intent intentCompartir = new Intent(Intent.ACTION_SEND);
                intentCompartir.setType("text/plain");
                intentCompartir.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.titulo_descarga));
                intentCompartir.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.titulo_descarga_extra));
                startActivity(Intent.createChooser(intentCompartir, getResources().getString(R.string.titulo_chooser)));
                break;

            default:
                itemSelecionado = super.onOptionsItemSelected(item);

        }
        return itemSelecionado;
    }


      //Primero pausamos la publicidad
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
    //Cuando resumimos la aplicacion reanudamos el adView
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        // Re-checks on each resume, since network or orientation may have changed while paused.
        if (!isOnline() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adView.setVisibility(View.GONE);
        }

    }
    //Destruimos el adView cuendo se destruye el activity
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    //Metodo para saber si esta conectado al wifi o al 3g/2g/lte
    public boolean isOnline() {
        // True only if an active network exists and reports itself connected; a null NetworkInfo
        // means there is no active network.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
