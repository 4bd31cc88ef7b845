/*
 * Shows favourite dishes as rows with a title and a thumbnail, and tracks a multi-selection of row
 * positions. Callers add, remove or clear positions, and each change calls notifyDataSetChanged so
 * the list redraws. getView then paints selected rows with the highlight colour.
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
import italiana.cocina.com.cocinaitaliana.modelos.Platos;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterFavoritosMiniatura extends ArrayAdapter<Platos> {

	String c;
	ArrayList<Platos> data;
	LayoutInflater inflater;
	private Context mContext;
	/**
	 * A position can appear more than once, since setNewSelection adds without checking; each
	 * removeSelection call drops only one occurrence.
	 */
	private ArrayList<Integer> mSelection = new ArrayList<Integer>(); // Store selected positions
	String sigla = Locale.getDefault().getLanguage();

	public AdapterFavoritosMiniatura(Context context, ArrayList<Platos> objects) {
		super(context, -1, objects);
		data = objects;
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public void setNewSelection(int position) {
		mSelection.add(position);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy. clearSelection replaces the field, so a list returned
	 * before that keeps its old positions.
	 */
	public ArrayList<Integer> getCurrentCheckedPosition() {
		return mSelection;
	}

	public void removeSelection(int position) {
		// Boxing with Integer.valueOf picks remove(Object), which removes the value position; a
		// plain int would pick remove(int) and remove by index.
		mSelection.remove(Integer.valueOf(position));
		notifyDataSetChanged();
	}

	public void clearSelection() {
		mSelection = new ArrayList<Integer>();
		notifyDataSetChanged();
	}

	public int getSelectionCount() {
		return mSelection.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Platos plato_actual;
			
			//seleccion múltiple
		    View v = inflater.inflate(R.layout.elemento_ejercicios_miniatura, null);
		    // Rows are inflated fresh, so only selected rows need a background set; the others
		    // keep the layout's default.
		    if (mSelection.contains(position)) {
				v.setBackgroundColor(getContext().getResources().getColor(R.color.seleccion_multiple_favorito));
			}
			plato_actual = data.get(position);
			
			TextView titulo = (TextView)v.findViewById(R.id.textView_titulo);
			ImageView miniatura = (ImageView)v.findViewById(R.id.imageViewMiniatura);
			// Establecer el título del elemento
		    titulo.setText(plato_actual.get_titulo());		
			// Setear la Miniatura

			int idDrawable = mContext.getResources().getIdentifier(
					plato_actual.get_miniatura(), "drawable",
					mContext.getPackageName());

			miniatura.setImageResource(idDrawable);
			
		return v;
	}
}
