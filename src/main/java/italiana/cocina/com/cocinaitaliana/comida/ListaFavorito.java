/*
 * Shows, in a list, the dishes whose favourite flag column holds "v", along with a banner ad, a
 * two-entry navigation drawer and a share action. onCreate reads every row through DBhelper, keeps
 * the favourite rows in arrayFavorito via addToListaFavorito, and hands that list to
 * AdapterFavoritosMiniatura. Tapping a row opens DetalleComida with the dish id under
 * MainActivity.PLATO_ID. setupActionBar enables long-press multi-select: the adapter keeps the
 * checked rows, and on discard each chosen dish gets "f" written through DBhelper and is dropped
 * from the adapter. The selection count is kept in cantidad between the checked-state callback and
 * the discard toast.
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
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.adaptadores.AdapterDrawerNavegator;
import italiana.cocina.com.cocinaitaliana.adaptadores.AdapterFavoritosMiniatura;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;
import italiana.cocina.com.cocinaitaliana.modelos.Platos;
import italiana.cocina.com.cocinaitaliana.modelos.PrimitivoDawer;

import java.util.ArrayList;
import java.util.Collections;

public class ListaFavorito extends ActionBarActivity {

    /**
     * Favourite dishes shown by the list; addToListaFavorito fills it during onCreate before it is
     * given to the adapter.
     */
    ArrayList<Platos> arrayFavorito = new ArrayList<>();
    ListView listaFavoritos;
    AdapterFavoritosMiniatura adapterFavorito;
    /**
     * Drawer entries in display order: index 0 is home and index 1 is favourites, matching the
     * cases in the drawer click switch.
     */
    ArrayList<PrimitivoDawer> arrayListAdapter = new ArrayList<PrimitivoDawer>();
    int posi;
    /**
     * Number of checked rows, refreshed on every checked-state change and reused by the discard
     * toast to choose singular or plural wording.
     */
    int cantidad;
    /**
     * Labels placed after the count: the singular ones are used when the count is exactly 1, the
     * plural ones otherwise, including 0.
     */
    String seleccionados;
    String eliminados;
    String unSeleccionado;
    String unEliminado;
    AdapterDrawerNavegator adapterDrawerNavegator;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_favorito);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
        toolbar.setTitle(R.string.title_activity_lista_favorito);
        setSupportActionBar(toolbar);

        //Seccion de admob
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The banner is hidden only when there is no connected network and the screen is in
        // portrait; in landscape it stays visible even offline.
        if (!isOnline() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adView.setVisibility(View.GONE);
        }

        seleccionados = "items seleccionados";
        eliminados = "items eliminados";
        unSeleccionado = "item seleccionado";
        unEliminado = "item eliminado";
        drawerList = (ListView) findViewById(R.id.lista_left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        TextView sinFav = (TextView) findViewById(R.id.textView_sin_favoritos);
        listaFavoritos = (ListView) findViewById(R.id.lista_de_favoritos);

        //Seccion del drawer
        drawerLayout.closeDrawer(drawerList);
        arrayListAdapter.add(new
                PrimitivoDawer(getString(R.string.nombre_entrada_draewer_home),
                getString(R.string.nombre_imagen_home_drawable)));
        arrayListAdapter.add(new
                PrimitivoDawer(getString(R.string.nombre_entrada_draewer_favorito),
                getString(R.string.nombre_imagen_favorito_drawable)));
        adapterDrawerNavegator = new AdapterDrawerNavegator(this, arrayListAdapter);
        drawerList.setAdapter(adapterDrawerNavegator);
        // Position 0 returns to MainActivity with CLEAR_TOP, so activities above an existing
        // MainActivity are finished. Position 1 is this screen, so it only closes the drawer.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pocicion, long id) {
                switch (pocicion) {
                    case 0:
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(2, true);

                        break;

                    case 1:
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(2, true);
                        break;


                }
            }
        });


        drawerList.setItemChecked(3, true);

        // Registering the toggle as the drawer listener keeps the toolbar icon in step with the
        // drawer; onPostCreate and onConfigurationChanged forward to it as well.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_abrir, R.string.drawer_cerrar);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);

        //Seccion para llenar el Array Adapter
        DBhelper Helperfavorito = new DBhelper(this);
        Helperfavorito.abrir();
        Cursor curFav = Helperfavorito.leer();

        // moveToFirst returns false on an empty cursor, which skips the loop and leaves
        // arrayFavorito empty.
        if (curFav.moveToFirst()) {
            do {
                addToListaFavorito(curFav);

            }
            while (curFav.moveToNext());

        }
        Helperfavorito.cerar();

        int entradas = arrayFavorito.size();

        // With no favourites the list stays empty, and only this short toast tells the user so.
        if (entradas == 0) {
            Toast toast = Toast.makeText(this, R.string.no_hay_favoritos, Toast.LENGTH_SHORT);

            toast.show();

        }

        //Inicializamos el adapter parar el listView
        adapterFavorito = new AdapterFavoritosMiniatura(this, arrayFavorito);
        listaFavoritos.setAdapter(adapterFavorito);

        // The helper is passed on for the discard action, which calls actualizarFavoritos on it
        // when rows are removed.
        setupActionBar(Helperfavorito);

        //Seccion para que vaya a otra ventana  al clokear
        //y enviar un String con los datos para el detalle de cada plato
        listaFavoritos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads from the adapter, so after deletions the position maps
                // to the dish currently shown in that row.
                Platos platoClickeado = (Platos) listaFavoritos.getItemAtPosition(position);
                //crear intent
                Intent intent = new Intent(getApplicationContext(), DetalleComida.class);
                //enviar en el extra el id del articulo seleccionado
                intent.putExtra(MainActivity.PLATO_ID, platoClickeado.get_id());
                //iniciar activity
                startActivity(intent);
            }
        });


    }


    /**
     * Takes the id from column 0, the title from 2, the favourite flag from 6 and the thumbnail
     * from 7 of the cursor's current row. It adds a Platos only when the flag equals "v", so rows
     * carrying "f", as written by the discard action, are skipped.
     */
    public void addToListaFavorito(Cursor cur) {
        String id, tituloEspanol, miniaturaFavorito,favorito;
        id = cur.getString(0);
        tituloEspanol = cur.getString(2);
        favorito=cur.getString(6);
        miniaturaFavorito =  cur.getString(7);

        if(favorito.equals("v")){
            arrayFavorito.add(new Platos(id,tituloEspanol,miniaturaFavorito,favorito));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity state is restored makes the toggle icon match whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSelecionado = true;

        // When the toggle consumes the tap on the drawer icon, nothing else runs and true is
        // returned.
        if (drawerToggle.onOptionsItemSelected(item)) {

        } else {

            switch (item.getItemId()) {
                // Home is handled as back through the superclass, which skips this class's
                // onBackPressed override and so does not relaunch MainActivity.
                case android.R.id.home:
                    super.onBackPressed();
                    break;

                case R.id.action_compartir:
                    // Plain-text share offered through a chooser; the subject and body come from
                    // string resources.
                    Intent intentCompartir = new Intent(Intent.ACTION_SEND);
                    intentCompartir.setType("text/plain");
                    intentCompartir.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.titulo_descarga));
                    intentCompartir.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.titulo_descarga_extra));
                    startActivity(Intent.createChooser(intentCompartir, getResources().getString(R.string.titulo_chooser)));
                    break;

                default:
                    itemSelecionado = super.onOptionsItemSelected(item);

            }


        }
        return itemSelecionado;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lista_favorito, menu);

        return true;
    }


    private void setupActionBar(final DBhelper helperfavorito) {

        // Multiple modal mode starts a contextual action mode on long press and sends every check
        // change to the listener below.
        listaFavoritos.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);

        listaFavoritos.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Each check change is mirrored into the adapter's own selection set, which
                // onActionItemClicked reads later.
                posi = position;

                if (checked) {
                    adapterFavorito.setNewSelection(position);

                } else {

                    adapterFavorito.removeSelection(position);

                }

                cantidad = adapterFavorito.getSelectionCount();
                if (cantidad == 1) {

                    mode.setTitle(cantidad + " " + unSeleccionado);
                } else {
                    mode.setTitle(cantidad + " " + seleccionados);
                }


            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // The checked positions are copied and sorted ascending, so the index shift below
                // stays correct whatever order the rows were checked in.
                ArrayList<Integer> listaDeSeleccionados = adapterFavorito.getCurrentCheckedPosition();
                ArrayList<Integer> seleccionadosOrdenados = new ArrayList<>();

                for (int i = 0; i < listaDeSeleccionados.size(); i++) {
                    int seleccionado = listaDeSeleccionados.get(i);
                    seleccionadosOrdenados.add(seleccionado);

                }

                //ordenar array de sele
                Collections.sort(seleccionadosOrdenados);


                boolean removerSelection = false;

                switch (item.getItemId()) {
                    case R.id.discard:

                        int posicionActual;
                        int posicion;

                        // cada eliminacion previa desplaza una posicion los indices siguientes
                        for (int i = 0; i < seleccionadosOrdenados.size(); i++) {
                            posicion = seleccionadosOrdenados.get(i);
                            // Subtracting i accounts for the i rows already removed above this
                            // one. For checked positions [1, 3, 4], the removals use indexes 1, 3
                            // - 1 = 2 and 4 - 2 = 2.
                            posicionActual = posicion - i;
                            Platos itemPlato = adapterFavorito.getItem(posicionActual);
                            String idPlato = itemPlato.get_id();
                            // Writes "f" as the favourite flag for this dish id, so
                            // addToListaFavorito filters the dish out the next time the list is
                            // loaded.
                            helperfavorito.actualizarFavoritos("f", idPlato);
                            adapterFavorito.remove(adapterFavorito.getItem(posicionActual));


                        }




                        // Uses cantidad from the last checked-state change, not the number of loop
                        // iterations.
                        if (cantidad == 1) {
                            Toast.makeText(ListaFavorito.this, cantidad + " " + unEliminado, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ListaFavorito.this, cantidad + " " + eliminados, Toast.LENGTH_LONG).show();
                        }


                        // After removal, the adapter selection is cleared and the action mode is
                        // finished. Returning true marks discard as handled; any other action item
                        // returns false.
                        adapterFavorito.notifyDataSetChanged();
                        adapterFavorito.clearSelection();
                        mode.finish();
                        removerSelection = true;
                        break;
                }
                return removerSelection;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.main_cab, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs whenever the action mode ends, including when the user dismisses it without
                // deleting, so no rows stay marked as selected.
                adapterFavorito.clearSelection();

            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false means the menu inflated in onCreateActionMode is never updated
                // afterwards.
                return false;
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each time the stopped activity is restarted, it launches itself again with CLEAR_TOP.
        Intent i = new Intent(getApplicationContext(), ListaFavorito.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
    @Override
    public void onBackPressed() {
        // The superclass finishes this activity first, then MainActivity is started with
        // CLEAR_TOP, so the back key leads to the main grid.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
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
        // Repeats the onCreate check on every resume, since connectivity or orientation may have
        // changed while paused.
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
        // Returns true only when an active network exists and reports itself connected;
        // getActiveNetworkInfo returns null when there is no active network.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }


}
