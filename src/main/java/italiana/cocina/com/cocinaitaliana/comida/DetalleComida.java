package italiana.cocina.com.cocinaitaliana.comida;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.adaptadores.AdapterDrawerNavegator;
import italiana.cocina.com.cocinaitaliana.adaptadores.ComidaPagerAdapter;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;
import italiana.cocina.com.cocinaitaliana.modelos.PrimitivoDawer;

import java.util.ArrayList;

/**
 * Detail screen for one dish, with tabbed image and preparation pages, a two-entry navigation
 * drawer, a favourite toggle, a share action and an AdMob banner.
 */
public class DetalleComida extends ActionBarActivity {

	/*
	 * Draewer
	 */
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	AdapterDrawerNavegator adapterDrawerNavegator;

	/*
	 * Favorito
	 */
	String plato_Id;
	Boolean favorito = false;
	/*
	 * BBDD
	 */
	DBhelper helper = new DBhelper(this);
	/*
	 * ArrayList de niveles del drawer
	 */
	ArrayList<PrimitivoDawer> arrayListAdapter = new ArrayList<PrimitivoDawer>();
	/*
	 * Publicidad
	 */
	private AdView adView;
	
	
	
	/**
	 * The launching intent must carry a MainActivity.PLATO_ID extra, because getExtras() is
	 * dereferenced directly and the favourite menu needs the id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalle_comida);
		/*
		 * Decorándo el nuevo actionbar.
		 */
		// La barra de acción será un objeto Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
		// Establecer el Toolbar al reemplazar acción bar.
		toolbar.setTitle(getString(R.string.app_name));
		setSupportActionBar(toolbar);
		/*
		 * Cargando la publicidad AdMob.
		 */
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Ocultar la publicidad sin conexión en vertical
		if (isOnline()==false && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				adView.setVisibility(View.GONE);
		}
		/*
		 * ViewPager
		 */
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setAllCaps(false);
		tabs.setShouldExpand(true);
		tabs.setTextColor(getResources().getColor(R.color.color_tex_titulo_foto));
		tabs.setIndicatorColor(getResources().getColor(R.color.color_pestana));
		ComidaPagerAdapter adapter = new ComidaPagerAdapter(getSupportFragmentManager(), getApplicationContext());
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		
		/*
		 * Draewer
		 */
		
		drawerList = (ListView) findViewById(R.id.lista_left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Obtener los item del draewer del archivo strings
		arrayListAdapter.add(new PrimitivoDawer(getString(R.string.nombre_entrada_draewer_home), getString(R.string.nombre_imagen_home_drawable)));
		// Order matters: position 0 is home and position 1 is favourites, matching the switch in
		// onItemClick.
		arrayListAdapter.add(new PrimitivoDawer(getString(R.string.nombre_entrada_draewer_favorito), getString(R.string.nombre_imagen_favorito_drawable)));
	
		// La lista de items serán arrastrados usamos un Adapter
		adapterDrawerNavegator = new AdapterDrawerNavegator(this, arrayListAdapter);
		drawerList.setAdapter(adapterDrawerNavegator);
		
		// Seteamos evento para clicks sobre la lista
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pocicion, long id) {
				// Elemento seleccionado
				switch (pocicion) {
				//se va a lanzar la actividad home que es su padre lógico
				case 0: Intent i = new Intent(getApplicationContext(),MainActivity.class);
										// CLEAR_TOP finishes the activities above an existing
										// MainActivity in the task instead of stacking another
										// copy on top.
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
										drawerLayout.closeDrawer(drawerList);
										// Unchecks the row so no drawer entry stays highlighted
										// after navigating.
										drawerList.setItemChecked(0, false); 
										break;
				case 1: Intent i2 = new Intent(getApplicationContext(),ListaFavorito.class);
										i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i2);
										drawerLayout.closeDrawer(drawerList);
										drawerList.setItemChecked(1, false); 
										break;		
				}				
			}
		});
		
		drawerList.setItemChecked(0, false);
		
		// Asignar el padre de la clase ActionBarDrawerToggle como padre el al de la clase Drawer 
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_abrir, R.string.drawer_cerrar);
		// Activamos el uso del ActionBarToggle y deptectar click del usuario
		drawerToggle.setDrawerIndicatorEnabled(true);
		// Seteamos el listener de la clase ActionBarDrawerToggle al DrawerLayout
		drawerLayout.setDrawerListener(drawerToggle);
		
		// Cargando el elemento pasado por el intento
		plato_Id = getIntent().getExtras().getString(MainActivity.PLATO_ID);
		helper.cerar();

	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after state restore makes the toggle icon match whether the drawer came back
		// open or closed.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle needs the new configuration to redraw its indicator.
		drawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_detalle_comida, menu);
		// Stored flag: "f" means not favourite and any other value counts as favourite, while
		// updates write "v". favorito mirrors the icon so the next tap toggles correctly.
		if (helper.leerFavorito(plato_Id).equals("f")) {
			favorito = false;
			menu.findItem(R.id.action_fav).setIcon(
					R.drawable.rating_not_important);
		} else {
			favorito = true;
			menu.findItem(R.id.action_fav).setIcon(R.drawable.rating_important);
		}

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Drawable icono;
		boolean retorno = true;

		int imgFav = getResources().getIdentifier("rating_important",
				"drawable", getPackageName());
		int imgNoFav = getResources().getIdentifier("rating_not_important",
				"drawable", getPackageName());
		
		// El ícono ha sido presionado.
		switch (item.getItemId()) {
		case android.R.id.home:
			// The toolbar's home button behaves like the back key.
			super.onBackPressed();
			break;
		case R.id.action_fav:

			icono = getResources().getDrawable(imgNoFav);

			// Writes the opposite of the current state, then flips favorito so the flag, the icon
			// and the stored value stay in step.
			if (favorito == true) {
				icono = getResources().getDrawable(imgNoFav);
				helper.actualizarFavoritos("f", plato_Id);
			} else {
				icono = getResources().getDrawable(imgFav);
				helper.actualizarFavoritos("v", plato_Id);
			}
			favorito = !favorito;
			item.setIcon(icono);

			break;
		case R.id.action_compartir:
			// Crear un intent del tipo ACTION_SEND
			Intent intentCompartir = new Intent(android.content.Intent.ACTION_SEND);
			// Añadir las cabeceras para el Email
			intentCompartir.setType("text/plain");
			intentCompartir.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.titulo_descarga));
			intentCompartir.putExtra(android.content.Intent.EXTRA_TEXT,getResources().getString(R.string.titulo_descarga_extra));
	
			// Preguntar el medio por el cual se podrá enviar el correo
			startActivity(Intent.createChooser(intentCompartir, getResources().getString(R.string.titulo_chooser)));
			break;
		default:
			retorno = super.onOptionsItemSelected(item);
			break;
		}
		return retorno;
	}
	
	//PUBLICIDAD ANDMOB
	/**
	 * Called when leaving the activity
	 */
	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes, so it only
		// runs while the activity is in the foreground.
		adView.pause();
		super.onPause();
	}

	/**
	 * Called when returning to the activity
	 */
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();

		// Ocultar la publicidad sin conexión en vertical
		if (isOnline()==false && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Checked again on every resume because the network may have dropped while the
			// activity was in the background.
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * Called before the activity is destroyed
	 */
	@Override
	public void onDestroy() {
		// The AdView is destroyed before super.onDestroy so it is released while the activity
		// still exists.
		adView.destroy();
		super.onDestroy();
	}
	
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, so both the null
	    // check and isConnected are needed.
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	        return true;
	        }
	    return false;
	}

}
