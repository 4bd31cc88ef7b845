/*
 * Renders dishes as rows with a title and a thumbnail, and finds the thumbnail's drawable by name.
 * Rows use the view-holder pattern: a recycled row carries its child views in its tag, so
 * findViewById runs only when a row is first inflated.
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

public class CustonAdapter extends ArrayAdapter<Platos> {
	
	ArrayList<Platos> data;
	LayoutInflater inflater;
	private Context mContext;
	
	public CustonAdapter(Context context, ArrayList<Platos> objects){
		super(context, -1, objects);
		data = objects;
		inflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Platos plato_actual;
		ViewHolder holder;
		plato_actual = data.get(position);
		//vamos a crear una vista si no lo etán, si llegan, las recojemos directamente.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.entrada, null);
			
			holder = new ViewHolder();
			holder.titulo = (TextView)convertView.findViewById(R.id.textView_superior);
			holder.miniatura = (ImageView)convertView.findViewById(R.id.imageView_imagen);
			
			// The else branch reads this tag back, so every row built here must get its holder
			// before it is returned.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
				
        // Setear la Miniatura
        String nombreImagen = plato_actual.get_miniatura();
        // Title and image are set on every call, reused rows included, because a recycled row
        // still shows the item it last held.
        int idDrawable = mContext.getResources().getIdentifier(
            nombreImagen, "drawable", mContext.getPackageName());
        
		holder.titulo.setText(plato_actual.get_titulo());	
	    holder.miniatura.setImageResource(idDrawable);
	    
		return convertView;
	}
	
	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder{
		public TextView titulo;
		public ImageView miniatura;
	}
	
}
