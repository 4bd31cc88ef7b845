/*
 * Builds the rows of a navigation drawer list: for each PrimitivoDawer item it inflates a row
 * layout, shows the item's title, and finds its thumbnail as a drawable resource by name in the
 * app package.
 */
package italiana.cocina.com.cocinaitaliana.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.modelos.PrimitivoDawer;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterDrawerNavegator extends ArrayAdapter<PrimitivoDawer> {

	ArrayList<PrimitivoDawer> data;
	LayoutInflater inflater;
	private Context mContext;
	private ArrayList<Integer> mSelection = new ArrayList<Integer>();
	String sigla = Locale.getDefault().getLanguage();

	
	public AdapterDrawerNavegator(Context context,
			ArrayList<PrimitivoDawer> objects) {
		// ArrayAdapter never inflates the -1 layout id here, because getView is overridden and
		// builds every row itself.
		super(context, -1, objects);
            data = objects;
            inflater = LayoutInflater.from(context);
            mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrimitivoDawer plato_actual;
		// Each call inflates a new row, so nothing from an earlier row carries over.
		View v = inflater.inflate(R.layout.drawer_list_item_con_miniatura, null);
		
		plato_actual = data.get(position);
	
		TextView titulo = (TextView) v.findViewById(R.id.textView_titulo_item_drawer);
		ImageView miniatura = (ImageView) v.findViewById(R.id.imageView1_drawer);
						
		// Setear la Miniatura
						String nombreImagen = plato_actual.get_miniatura();
						// The thumbnail string is a drawable resource name resolved at run time;
						// getIdentifier returns 0 when no drawable has that name.
						int idDrawable = mContext.getResources().getIdentifier(
								nombreImagen, "drawable",
								mContext.getPackageName());
						
						
		titulo.setText(plato_actual.get_titulo());
	    miniatura.setImageResource(idDrawable);
		return v;
	}
}
