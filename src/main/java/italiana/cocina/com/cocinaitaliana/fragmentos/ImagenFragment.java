/*
 * Shows the title, ingredients, servings and picture of one dish, chosen by the PLATO_ID extra of
 * the launching activity's intent. onCreateView inflates the layout and keeps its views.
 * onActivityCreated then loads the row through DBhelper.leerUno and fills those views.
 */
package italiana.cocina.com.cocinaitaliana.fragmentos;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.comida.MainActivity;
import italiana.cocina.com.cocinaitaliana.database.DBhelper;

public class ImagenFragment extends Fragment {

    TextView titulo;
    TextView ingredientes;
    TextView porciones;
    ImageView imagen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imagen,null);
        titulo=(TextView)view.findViewById(R.id.tex_nombre_plato);
        ingredientes=(TextView)view.findViewById(R.id.ingredientes);
        porciones=(TextView)view.findViewById(R.id.porciones);
        imagen=(ImageView)view.findViewById(R.id.imagen_plato);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String id = getActivity().getIntent().getExtras().getString(MainActivity.PLATO_ID);
        DBhelper helper = new DBhelper(getActivity());
        Cursor registro = helper.leerUno(id);
        // Indexes follow columnaPlatos: 2 is titulo, 4 ingredientes, 5 porciones.
        titulo.setText(registro.getString(2));
        ingredientes.setText(registro.getString(4));
        porciones.setText(registro.getString(5));

        // The imagen column holds the name of a drawable resource, which is turned into a resource
        // id; getIdentifier returns 0 when no drawable has that name.
        int idDrawable= getResources().getIdentifier(registro.getString(1), "drawable", getActivity().getPackageName());
        imagen.setImageResource(idDrawable);
        helper.cerar();

    }
}
